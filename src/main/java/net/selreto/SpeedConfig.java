/*
 * Static tuning values shared by all code in the process; only threshold, level and cacheSize have
 * setters, which assign without any range check, and the other fields have no setter.
 */
package net.selreto;

public class SpeedConfig {
    public static float baseRatio = 1.0f;
    public static int cacheSize = 1;
    public static float highRatio = 9.0f;
    public static int level = 0;
    public static int levelCount = 3;
    public static int levelIndex = 0;
    public static float lowRatio = 0.9f;
    public static float mediumRatio = 2.0f;
    public static int threshold = 2;

    public static void setThreshold(int value) {
        threshold = value;
    }

    public static void setLevel(int value) {
        level = value;
    }

    public static void setCacheSize(int value) {
        cacheSize = value;
    }
}
