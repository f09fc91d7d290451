// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a video track keeps its sinks and processor on the Java side; the native track calls are no-ops.
package com.ss.avframework.engine;

import com.ss.avframework.statics.StaticsReport;
import java.util.ArrayList;
import java.util.List;

public class VideoTrack {
    protected final List<VideoSink> mVideoSinks = new ArrayList<>();
    protected VideoProcessor mVideoProcessor;
    protected final long mNativeTrack;
    protected final MediaSource mSource;
    private boolean mEnable = true;

    public VideoTrack(long nativeTrack, MediaSource source) {
        mNativeTrack = nativeTrack;
        mSource = source;
    }

    public String id() {
        return "";
    }

    public String kind() {
        return "video";
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean enable() {
        return mEnable;
    }

    /** Adds a sink once; a sink already added is not added again. */
    public void addVideoSink(VideoSink sink) {
        if (sink != null && !mVideoSinks.contains(sink)) {
            mVideoSinks.add(sink);
            nativeAddVideoSink(mNativeTrack, sink);
        }
    }

    public void removeVideoSink(VideoSink sink) {
        if (mVideoSinks.remove(sink)) {
            nativeRemoveVideoSink(mNativeTrack, sink);
        }
    }

    public boolean containVideoSink(VideoSink sink) {
        synchronized (mVideoSinks) {
            return mVideoSinks.contains(sink);
        }
    }

    public void setVideoProcessor(VideoProcessor processor) {
        mVideoProcessor = processor;
        nativeSetVideoProcessor(processor);
    }

    public void release() {
        synchronized (mVideoSinks) {
            mVideoSinks.clear();
        }
        mVideoProcessor = null;
    }

    public void nativeAddVideoSink(long nativeVideoTrack, VideoSink sink) {
    }

    public void nativeAddAudioSink(long nativeVideoTrack, AudioSink sink) {
    }

    public void nativeRemoveVideoSink(long nativeVideoTrack, VideoSink sink) {
    }

    public void nativeRemoveAudioSink(long nativeVideoTrack, AudioSink sink) {
    }

    public boolean nativeGetStaticsReport(long nativeTrack, StaticsReport staticsReport) {
        return false;
    }

    public void nativeSetVideoProcessor(VideoProcessor videoProcessor) {
    }
}
