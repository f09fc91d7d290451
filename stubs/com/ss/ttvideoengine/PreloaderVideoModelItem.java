// Stand-in for the video engine SDK (com.ss.ttvideoengine): it downloads and decodes nothing;
// a preload task for a video model at a resolution and size.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public class PreloaderVideoModelItem {
    public final VideoModel videoModel;
    public final Resolution resolution;
    public final long preloadSize;
    public final long preloadMillisecond;
    public final boolean preloadAudio;
    private IPreLoaderItemCallBackListener listener;

    public PreloaderVideoModelItem(VideoModel videoModel, Resolution resolution, long preloadSize,
            long preloadMillisecond, boolean preloadAudio) {
        this.videoModel = videoModel;
        this.resolution = resolution;
        this.preloadSize = preloadSize;
        this.preloadMillisecond = preloadMillisecond;
        this.preloadAudio = preloadAudio;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener value) {
        listener = value;
    }

    public IPreLoaderItemCallBackListener getCallBackListener() {
        return listener;
    }

    /** The video id the task is filed under. */
    public String getVideoId() {
        return videoModel == null ? null : videoModel.getVideoRefStr(com.ss.ttvideoengine.model.VideoRef.VALUE_VIDEO_REF_VIDEO_ID);
    }
}
