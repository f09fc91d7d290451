// Replaces the video engine's play model (com.ss.ttvideoengine.model.VideoModel): holds a VideoRef
// and answers from it.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.ArrayList;
import java.util.List;

public class VideoModel {
    private VideoRef videoRef;

    public void setVideoRef(VideoRef ref) {
        videoRef = ref;
    }

    public VideoRef getVideoRef() {
        return videoRef;
    }

    public String getVideoRefStr(int key) {
        return videoRef == null ? null : videoRef.getValueStr(key);
    }

    public int getVideoRefInt(int key) {
        return videoRef == null ? 0 : videoRef.getValueInt(key);
    }

    /** The seek-preview sprite descriptions; empty when there are none. */
    public List<VideoThumbInfo> getThumbInfoList() {
        return videoRef == null ? new ArrayList<>() : videoRef.getThumbInfoList();
    }

    /** The resolutions of the model's streams, lowest first, each once. */
    public Resolution[] getSupportResolutions() {
        List<Resolution> result = new ArrayList<>();
        if (videoRef != null) {
            for (VideoInfo info : videoRef.getVideoInfoList()) {
                if (info.resolution != null && !result.contains(info.resolution)) result.add(info.resolution);
            }
        }
        result.sort((a, b) -> Integer.compare(a.ordinal(), b.ordinal()));
        return result.toArray(new Resolution[0]);
    }
}
