// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the pusher's settings as DualGameEngine reads them: context, video size and rate, and the effect
// options. The defaults are the stand-in's (720x1280 at 30 fps, Config.VideoQuality.ANCHOR_HIGH's size).
package com.ss.avframework.livestreamv2;

import android.content.Context;

public class LiveStreamBuilder {
    public Context context;
    public int videoWidth = 720;
    public int videoHeight = 1280;
    public int videoFps = 30;
    public int effectAlgorithmAB;
    public String effectModePath = "";
    public Object effectResourceFinder;

    public Context getContext() {
        return context;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getEffectAlgorithmAB() {
        return effectAlgorithmAB;
    }

    public String getEffectModePath() {
        return effectModePath;
    }

    public Object getEffectResourceFinder() {
        return effectResourceFinder;
    }

    /** Where the stream's logs go (ScreenLivingModuleImpl's module relays them). */
    public com.ss.avframework.livestreamv2.log.ILogUploader logUploader;
    /** How often the log service reports, in milliseconds (the stand-in's default: 5 s). */
    public long uploadLogInterval = 5000L;
    public boolean hwEncodeOesDirectly;
    public boolean useShareRecorder;

    public LiveStreamBuilder setLogUploader(com.ss.avframework.livestreamv2.log.ILogUploader uploader) {
        logUploader = uploader;
        return this;
    }

    public com.ss.avframework.livestreamv2.log.ILogUploader getLogUploader() {
        return logUploader;
    }

    public long getUploadLogInterval() {
        return uploadLogInterval;
    }

    public LiveStreamBuilder setHWEncodeOesDirectly(boolean value) {
        hwEncodeOesDirectly = value;
        return this;
    }

    public LiveStreamBuilder setUseShareRecorder(boolean value) {
        useShareRecorder = value;
        return this;
    }

    /** A stream with these settings. */
    public ILiveStream create() {
        return new LiveStream(this);
    }
}
