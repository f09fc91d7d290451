// Stand-in for the video engine SDK (com.ss.ttvideoengine): it decodes and renders nothing;
// facts the engine reports about its data loading.
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final String key;
    private long usingMDLHitCacheSize;
    private String usingMDLPlayTaskKey;

    public VideoEngineInfos(String key) {
        this.key = key;
    }

    public String getKey() { return key; }
    public long getUsingMDLHitCacheSize() { return usingMDLHitCacheSize; }
    public void setUsingMDLHitCacheSize(long value) { usingMDLHitCacheSize = value; }
    public String getUsingMDLPlayTaskKey() { return usingMDLPlayTaskKey; }
    public void setUsingMDLPlayTaskKey(String value) { usingMDLPlayTaskKey = value; }
}
