package com.bytedance.android.livesdkapi.service;

import java.util.Map;

import app.live.Marker;

/**
 * The live room's performance monitor: modules (gift videos, barrage, stream, animated
 * backgrounds) report when they start and stop, players report their stalls, and the debug panel
 * and the gift reports read the device's current frame rates, temperature and load.
 */
public interface IPerformanceManager extends Marker {
    void onModuleStart(String module, Map<String, ?> info);

    void onModuleStop(String module);

    /** Samples the device's performance for the named scene. */
    void monitorPerformance(String scene);

    void onVideoRenderStall(long stall);

    void onAudioStall(long stall);

    void onStreamNetStall(long duration);

    void onEnterPlay();

    void forceStopLoadStallMonitor(long roomId);

    /**
     * Stops the room's stall (MK) monitor when the room is left, with how long the enter took and how
     * the room was entered (the enter arguments' values), whether this side is the anchor, and extra
     * fields for its report (may be null).
     */
    void stopMkStallMonitor(long roomId, String enterDuration, String enterType, boolean isAnchor, Map<String, String> extra);

    void setStreamType(int streamType);

    void setIsAnchor(boolean isAnchor);

    float getVideoCaptureFps();

    float getStreamRenderFps();

    double getStreamRealFps();

    float getTemperature();

    float getFps();

    float getGpuUsed();

    float getCpuRate();
}
