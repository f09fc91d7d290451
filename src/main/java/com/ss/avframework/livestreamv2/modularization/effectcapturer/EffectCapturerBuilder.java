/*
 * Collects the settings for an effect capturer in public fields that start with defaults, then
 * hands itself to EffectCapturer through create(). Most setters return the builder so that calls
 * can be chained. setEdgeEffectRender, setUseNewEffectEngine, setUseTTFaceDetect and
 * setEffectPlatformConfig return nothing, so each must be its own statement. Getters read the same
 * fields back, and toString and toStringLite dump them for logging. setGLESVersion differs from
 * every other setter: it writes to GLThreadManager instead of to a field of this builder.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.content.Context;

import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.opengl.GLThreadManager;

public class EffectCapturerBuilder {
    public LiveCore.Builder.ILogMonitor logMonitor;
    public Context context;
    /**
     * The default capture size is 720 wide by 1280 high, a portrait frame. setCaptureWidth and
     * setCaptureHeight replace each value on its own, with no range or aspect check.
     */
    public int captureHeight = 1280;
    public int captureWidth = 720;
    public int captureFps = 30;
    /**
     * Audio defaults to 44100 samples per second over 2 channels. The setters store whatever value
     * they are given, without checking it.
     */
    public int audioSampleHz = 44100;
    public int audioChannel = 2;
    public int videoCaptureDevice = 0;
    public boolean fastCameraSwitchMode = true;
    public boolean edgeEffectRender = false;
    public String effectModePath;
    public boolean useNewEffectEngine;
    public boolean useTTFaceDetect;
    /**
     * Held as a plain Object, so any finder type can be passed in. No type check happens here.
     */
    public Object resourceFinder;
    /**
     * Both strings start empty rather than null. effectModePath and mCameraJson, by contrast, stay
     * null until they are set.
     */
    public String effectPlatformConfig = "";
    public String projectKey = "";
    public boolean usingMediaEngine = false;
    /**
     * The reporting defaults are a 5-second report period and 500 ms as the largest allowed gap
     * between video frames. Each of these two fields has a getter as well as a chained setter.
     */
    public int reportPeriodSeconds = 5;
    public long allowMaxVideoFrameIntervalMs = 500;
    /**
     * The black-frame check is off by default. blackVideoCheckThreshold (default 10) is stored
     * whether or not the check is enabled.
     */
    public boolean blackVideoCheck;
    public int blackVideoCheckThreshold = 10;

    /**
     * Holds the camera bundle string, written by setCameraBundle and read by getCameraBundle. It
     * stays null until set.
     */
    public String mCameraJson;

    public EffectCapturerBuilder setLogMonitor(LiveCore.Builder.ILogMonitor monitor) {
        logMonitor = monitor;
        return this;
    }

    public EffectCapturerBuilder setContext(Context context) {
        // Keeps the application context instead of the one passed in, so the builder never holds a
        // short-lived component such as an activity. A null argument is stored as null.
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    public EffectCapturerBuilder setCaptureHeight(int height) {
        captureHeight = height;
        return this;
    }

    public EffectCapturerBuilder setCaptureWidth(int width) {
        captureWidth = width;
        return this;
    }

    public EffectCapturerBuilder setCaptureFps(int fps) {
        captureFps = fps;
        return this;
    }

    public EffectCapturerBuilder setAudioSampleHz(int sampleHz) {
        audioSampleHz = sampleHz;
        return this;
    }

    public EffectCapturerBuilder setAudioChannel(int channel) {
        audioChannel = channel;
        return this;
    }

    public EffectCapturerBuilder setVideoCapureDevice(int device) {
        videoCaptureDevice = device;
        return this;
    }


    public void setEdgeEffectRender(boolean b) {
        edgeEffectRender = b;
    }

    public EffectCapturerBuilder setEffectModePath(String effectModePath) {
        this.effectModePath = effectModePath;
        return this;
    }

    public void setUseNewEffectEngine(boolean b) {
        useNewEffectEngine = b;
    }

    public void setUseTTFaceDetect(boolean b) {
        useTTFaceDetect = b;
    }

    public EffectCapturerBuilder setEffectSourceFinder(Object objectFinder) {
        this.resourceFinder = objectFinder;
        return this;
    }

    public void setEffectPlatformConfig(String imageStickers) {
        effectPlatformConfig = imageStickers;
    }

    public EffectCapturerBuilder setProjectKey(String key) {
        projectKey = key;
        return this;
    }

    public EffectCapturerBuilder setUsingMediaEngine(boolean usingMediaEngine) {
        this.usingMediaEngine = usingMediaEngine;
        return this;
    }

    public int getReportPeriodSeconds() {
        return reportPeriodSeconds;
    }

    public EffectCapturerBuilder setReportPeriodSeconds(int reportPeriodSeconds) {
        this.reportPeriodSeconds = reportPeriodSeconds;
        return this;
    }

    public long getAllowMaxVideoFrameIntervalMs() {
        return allowMaxVideoFrameIntervalMs;
    }

    public EffectCapturerBuilder setAllowMaxVideoFrameIntervalMs(long allowMaxVideoFrameIntervalMs) {
        this.allowMaxVideoFrameIntervalMs = allowMaxVideoFrameIntervalMs;
        return this;
    }

    public EffectCapturerBuilder setUsingFastCameraSwitchMode(boolean b) {
        this.fastCameraSwitchMode = b;
        return this;
    }

    public EffectCapturerBuilder enableVideoBlackFrameCheck(boolean b) {
        blackVideoCheck = b;
        return this;
    }

    public EffectCapturerBuilder setCameraBundle(String bundle) {
        this.mCameraJson = bundle;

        return this;
    }

    public EffectCapturerBuilder setBlackVideoCheckThreshold(int blackVideoCheckThreshold) {
        this.blackVideoCheckThreshold = blackVideoCheckThreshold;
        return this;
    }

    /**
     * Passes this builder object itself to EffectCapturer, so the capturer receives every field as
     * it stands at this call.
     */
    public IEffectCapturer create() {
        return new EffectCapturer(this);
    }

    public LiveCore.Builder.ILogMonitor getLogMonitor() {
        return logMonitor;
    }

    public Context getContext() {
        return context;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureFps() {
        return captureFps;
    }

    public int getAudioSampleHz() {
        return audioSampleHz;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public int getVideoCaptureDevice() {
        return videoCaptureDevice;
    }

    public boolean usingFastCameraSwitchMode() {
        return fastCameraSwitchMode;
    }

    public boolean isEdgeEffectRender() {
        return edgeEffectRender;
    }

    public String getEffectModePath() {
        return effectModePath;
    }

    public boolean isUseNewEffectEngine() {
        return useNewEffectEngine;
    }

    public boolean isUseTTFaceDetect() {
        return useTTFaceDetect;
    }

    public Object getResourceFinder() {
        return resourceFinder;
    }

    public String getEffectPlatformConfig() {
        return effectPlatformConfig;
    }

    public String getProjectKey() {
        return projectKey;
    }

    public boolean isUsingMediaEngine() {
        return usingMediaEngine;
    }

    public boolean isEnableVideoBlackFrameCheck() {
        return blackVideoCheck;
    }

    public String getCameraBundle() {
        return mCameraJson;
    }

    public int getBlackVideoCheckThreshold() {
        return blackVideoCheckThreshold;
    }

    /**
     * Produces the full dump. It includes the log monitor, the context, the model path and the
     * platform config, which toStringLite leaves out. The context and the monitor print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "EffectCapturerBuilder{" +
                "logMonitor=" + logMonitor +
                ", context=" + context +
                ", captureHeight=" + captureHeight +
                ", captureWidth=" + captureWidth +
                ", captureFps=" + captureFps +
                ", audioSampleHz=" + audioSampleHz +
                ", audioChannel=" + audioChannel +
                ", videoCaptureDevice=" + videoCaptureDevice +
                ", fastCameraSwitchMode=" + fastCameraSwitchMode +
                ", edgeEffectRender=" + edgeEffectRender +
                ", effectModePath='" + effectModePath + '\'' +
                ", useNewEffectEngine=" + useNewEffectEngine +
                ", useTTFaceDetect=" + useTTFaceDetect +
                ", effectPlatformConfig='" + effectPlatformConfig + '\'' +
                ", usingMediaEngine=" + usingMediaEngine +
                ", reportPeriodSeconds=" + reportPeriodSeconds +
                ", allowMaxVideoFrameIntervalMs=" + allowMaxVideoFrameIntervalMs +
                ", mCamBundle=" + mCameraJson +
                ", blackVideoCheck=" + blackVideoCheck +
                '}';
    }

    /**
     * Produces a shorter log line. It keeps only the numeric settings, some of the flags and the
     * camera bundle, and drops the context, the monitor and the path and config strings.
     */
    public String toStringLite() {
        return "EffectCapturerBuilder{" +
                " captureHeight=" + captureHeight +
                ", captureWidth=" + captureWidth +
                ", captureFps=" + captureFps +
                ", audioSampleHz=" + audioSampleHz +
                ", audioChannel=" + audioChannel +
                ", videoCaptureDevice=" + videoCaptureDevice +
                ", fastCameraSwitchMode=" + fastCameraSwitchMode +
                ", edgeEffectRender=" + edgeEffectRender +
                ", usingMediaEngine=" + usingMediaEngine +
                ", reportPeriodSeconds=" + reportPeriodSeconds +
                ", allowMaxVideoFrameIntervalMs=" + allowMaxVideoFrameIntervalMs +
                ", blackVideoCheck=" + blackVideoCheck +
                ", mCamBundle=" + mCameraJson +
                '}';
    }

    /**
     * Forwards only 2 and 3 to GLThreadManager.setGLVersion and silently ignores any other value.
     * The change takes effect on GLThreadManager when this method is called, not when create() is
     * called.
     */
    public void setGLESVersion(int version) {
        switch (version) {
            case 2:
                GLThreadManager.setGLVersion(2);
                break;
            case 3:
                GLThreadManager.setGLVersion(3);
                break;
            default:
                break;
        }
    }
}
