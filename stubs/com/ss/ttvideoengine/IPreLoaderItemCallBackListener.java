// Stand-in for the video engine SDK (com.ss.ttvideoengine): it downloads and decodes nothing;
// hears what becomes of a preload task.
package com.ss.ttvideoengine;

public interface IPreLoaderItemCallBackListener {
    void preloadItemInfo(PreLoaderItemCallBackInfo info);
}
