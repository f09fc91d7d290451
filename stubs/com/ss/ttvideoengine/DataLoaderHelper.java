// Stand-in for the video engine SDK (com.ss.ttvideoengine): it downloads and decodes nothing;
// this holds the progress record of a data-loader (preload) task.
package com.ss.ttvideoengine;

public class DataLoaderHelper {
    public static class DataLoaderTaskProgressInfo {
        public String mKey;
        public String mVideoId;
        public long mCacheSizeFromZero;
        public long mMediaSize;
    }
}
