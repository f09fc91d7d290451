// Replaces the video engine (com.ss.ttvideoengine.TTVideoEngine) with a plain stand-in: it keeps
// the process-wide options the app sets, and the state of its bandwidth predictor, which hears no
// downloads here and so reports no speed (-1) until one is recorded.
package com.ss.ttvideoengine;

import java.util.HashMap;
import java.util.Map;

public class TTVideoEngine {
    private static final Map<Integer, Integer> intValues = new HashMap<>();
    private static final Map<Integer, String> stringValues = new HashMap<>();
    private static volatile boolean predictorStarted;
    private static volatile int predictorAlgorithm;
    private static volatile float predictedSpeed = -1f;
    private static volatile boolean dataLoaderStarted;

    public static synchronized void setIntValue(int key, int value) {
        intValues.put(key, value);
    }

    public static synchronized int getIntValue(int key) {
        Integer value = intValues.get(key);
        return value == null ? 0 : value;
    }

    public static synchronized void setStringValue(int key, String value) {
        stringValues.put(key, value);
    }

    public static synchronized String getStringValue(int key) {
        return stringValues.get(key);
    }

    public static void startDataLoader(android.content.Context context) {
        dataLoaderStarted = true;
    }

    public static boolean isDataLoaderStarted() {
        return dataLoaderStarted;
    }

    /** Starts the network-speed predictor with the given algorithm. */
    public static void startIESLorleNor(int algorithm) {
        predictorAlgorithm = algorithm;
        predictorStarted = true;
    }

    public static boolean isPredictorStarted() {
        return predictorStarted;
    }

    /** Records a measured download speed (bits per second) for the predictor. */
    public static void recordNetworkSpeed(float bitsPerSecond) {
        if (predictorStarted) predictedSpeed = bitsPerSecond;
    }

    public static float getNetworkSpeedFromPredictor() {
        return predictorStarted ? predictedSpeed : -1f;
    }
}
