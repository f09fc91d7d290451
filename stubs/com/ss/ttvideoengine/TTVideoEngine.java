// Replaces the video engine (com.ss.ttvideoengine.TTVideoEngine) with a plain stand-in. Statically
// it keeps the process-wide options the app sets and the state of its bandwidth predictor, which
// hears no downloads here and so reports no speed (-1) until one is recorded. An engine instance
// keeps its source (URL, local file or video model), options, surface, volume, speed and state
// (idle, playing, paused, stopped, released) and calls its listener back in order on the main
// thread (prepare, prepared, render start, playback state; completion never comes, as nothing
// plays); it decodes and renders nothing.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.HashMap;
import java.util.Map;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final int engineType;
    private final Map<String, Object> engineParams;
    private final Map<Integer, Integer> intOptions = new HashMap<>();
    private final Map<String, String> customHeaders = new HashMap<>();
    private VideoEngineListener listener;
    private VideoEngineInfoListener infoListener;
    private MaskInfoListener maskInfoListener;
    private String directUrl;
    private String dataLoaderKey;
    private String localUrl;
    private VideoModel videoModel;
    private Resolution resolution;
    private Surface surface;
    private String tag;
    private String subTag;
    private boolean asyncInit;
    private int startTime;
    private int currentTime;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private boolean prepared;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int loadState = LOAD_STATE_UNKNOWN;
    private boolean released;

    public TTVideoEngine(Context context, int engineType) {
        this(context, engineType, null);
    }

    public TTVideoEngine(Context context, int engineType, Map<String, ?> params) {
        this.context = context;
        this.engineType = engineType;
        this.engineParams = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public int getEngineType() { return engineType; }
    public void setListener(VideoEngineListener value) { listener = value; }
    public void setVideoEngineSimpleCallback(VideoEngineSimpleCallback value) { listener = value; }
    public void setVideoEngineCallback(VideoEngineListener value) { listener = value; }
    public void setVideoEngineInfoListener(VideoEngineInfoListener value) { infoListener = value; }
    public void setMaskInfoListener(MaskInfoListener value) { maskInfoListener = value; }
    public void setIntOption(int key, int value) { intOptions.put(key, value); }

    public int getIntOption(int key) {
        Integer value = intOptions.get(key);
        return value == null ? 0 : value;
    }

    public void setTag(String value) { tag = value; }
    public String getTag() { return tag; }
    public void setSubTag(String value) { subTag = value; }
    public String getSubTag() { return subTag; }
    public void setAsyncInit(boolean value, int codecType) { asyncInit = value; }
    public void setCustomHeader(String name, String value) { customHeaders.put(name, value); }

    public void setDirectURL(String url) {
        resetSource();
        directUrl = url;
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        resetSource();
        directUrl = url;
        dataLoaderKey = key;
    }

    public void setDirectUrlUseDataLoader(String[] urls, String key) {
        setDirectUrlUseDataLoader(urls == null || urls.length == 0 ? null : urls[0], key);
    }

    public void setLocalURL(String path) {
        resetSource();
        localUrl = path;
    }

    public void setVideoModel(VideoModel model) {
        resetSource();
        videoModel = model;
    }

    public VideoModel getVideoModel() { return videoModel; }
    public String getDirectURL() { return directUrl; }
    public String getLocalURL() { return localUrl; }
    public void configResolution(Resolution value) { resolution = value; }
    public Resolution getCurrentResolution() { return resolution; }
    public void setSurface(Surface value) { surface = value; }
    public void setStartTime(int millis) { startTime = millis; }
    public void setMute(boolean value) { mute = value; }
    public boolean isMute() { return mute; }
    public void setVolume(float value) { volume = value; }
    public float getVolume() { return volume; }
    public void setSpeed(float value) { speed = value; }

    public void setPlaybackParams(PlaybackParams params) {
        if (params != null) speed = params.getSpeed();
    }

    public float getSpeed() { return speed; }
    public int getPlaybackState() { return playbackState; }
    /** LOAD_STATE_PLAYABLE once playing started, LOAD_STATE_UNKNOWN before and after stop. */
    public int getLoadState() { return loadState; }
    /** The stand-in decodes no media, so the length of the video is not known: 0. */
    public int getDuration() { return 0; }
    public int getCurrentPlaybackTime() { return currentTime; }
    /** The decoded video size; 0 here, since nothing is decoded. */
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    /** How long the current source has been watched (ms): the playing position here. */
    public int getWatchedDuration() { return currentTime; }
    public boolean isReleased() { return released; }

    /** Starts (or resumes) playing the source set; without one the listener hears an error. */
    public void play() {
        if (released) return;
        if (directUrl == null && localUrl == null && videoModel == null) {
            post(() -> {
                VideoEngineListener l = listener;
                if (l != null) l.onError(new com.ss.ttvideoengine.utils.Error("stand-in", -1, "no source"));
            });
            return;
        }
        final boolean first = !prepared;
        if (first) {
            prepared = true;
            currentTime = startTime;
            loadState = LOAD_STATE_PLAYABLE;
        }
        playbackState = PLAYBACK_STATE_PLAYING;
        post(() -> {
            VideoEngineListener l = listener;
            if (l == null) return;
            if (first) {
                l.onPrepare(this);
                l.onPrepared(this);
                l.onLoadStateChanged(this, LOAD_STATE_PLAYABLE);
                l.onRenderStart(this);
            }
            l.onPlaybackStateChanged(this, PLAYBACK_STATE_PLAYING);
        });
    }

    public void pause() {
        if (released || playbackState != PLAYBACK_STATE_PLAYING) return;
        playbackState = PLAYBACK_STATE_PAUSED;
        post(() -> {
            VideoEngineListener l = listener;
            if (l != null) l.onPlaybackStateChanged(this, PLAYBACK_STATE_PAUSED);
        });
    }

    public void stop() {
        if (released || playbackState == PLAYBACK_STATE_STOPPED) return;
        playbackState = PLAYBACK_STATE_STOPPED;
        prepared = false;
        loadState = LOAD_STATE_UNKNOWN;
        post(() -> {
            VideoEngineListener l = listener;
            if (l != null) l.onPlaybackStateChanged(this, PLAYBACK_STATE_STOPPED);
        });
    }

    public void seekTo(int millis, SeekCompletionListener completion) {
        if (released) return;
        currentTime = Math.max(0, millis);
        post(() -> {
            if (completion != null) completion.onCompletion(true);
        });
    }

    public void release() {
        released = true;
        playbackState = PLAYBACK_STATE_STOPPED;
        listener = null;
        infoListener = null;
        maskInfoListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void releaseAsync() {
        release();
    }

    private void resetSource() {
        directUrl = null;
        dataLoaderKey = null;
        localUrl = null;
        videoModel = null;
        prepared = false;
    }

    private void post(Runnable runnable) {
        mainHandler.post(() -> {
            if (!released) runnable.run();
        });
    }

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

    private static volatile String dnsServerHost;
    private static volatile boolean reportLogByEngine;

    public static void setTTDNSServerHost(String host) {
        dnsServerHost = host;
    }

    public static String getTTDNSServerHost() {
        return dnsServerHost;
    }

    public static void setReportLogByEngine(boolean value, Context context) {
        reportLogByEngine = value;
    }

    /**
     * Queues a preload task. Nothing can be downloaded here, so the task's listener is told at once
     * (on the main thread) that it ended without data (KEY_IS_PRELOAD_END_FAIL).
     */
    public static void addTask(PreloaderVideoModelItem item) {
        if (item == null) return;
        IPreLoaderItemCallBackListener callback = item.getCallBackListener();
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.preloadItemInfo(new PreLoaderItemCallBackInfo(PreLoaderItemCallBackInfo.KEY_IS_PRELOAD_END_FAIL)));
    }

    /** No task is ever running, so there is nothing to cancel. */
    public static void cancelPreloadTask(String key) {
    }

    public static void cancelPreloadTaskByVideoId(String videoId) {
    }
}
