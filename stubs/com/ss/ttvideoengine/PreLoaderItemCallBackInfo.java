// Stand-in for the video engine SDK (com.ss.ttvideoengine): it downloads and decodes nothing;
// this is what a preload task reports: its kind (key) and, for a finished task, its progress record.
package com.ss.ttvideoengine;

public class PreLoaderItemCallBackInfo {
    public static final int KEY_IS_PRELOAD_END_SUCCEED = 2;
    public static final int KEY_IS_PRELOAD_END_FAIL = 3;
    public static final int KEY_IS_PRELOAD_END_CANCEL = 5;

    private final int key;
    public DataLoaderHelper.DataLoaderTaskProgressInfo preloadDataInfo;
    public String preloadError;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
