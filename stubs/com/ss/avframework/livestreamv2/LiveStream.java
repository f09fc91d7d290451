// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the pusher's stream: it keeps its settings, listeners and log service and whether it was started,
// and pushes nothing. Used by ScreenLivingModuleImpl.
package com.ss.avframework.livestreamv2;

import com.ss.avframework.livestreamv2.log.LiveStreamLogService;

public class LiveStream implements ILiveStream {
    public final LiveStreamBuilder builder;
    public LiveStreamLogService logService;
    public ILiveStreamInfoListener infoListener;
    public ILiveStreamErrorListener errorListener;
    public ILiveStreamDataListener dataListener;
    public String url;
    public boolean started;
    public boolean videoCapturing;
    public boolean audioCapturing;
    public int audioMode;

    public LiveStream(LiveStreamBuilder builder) {
        this.builder = builder;
    }

    public void setupLogServer(LiveStreamLogService service) {
        logService = service;
    }

    public void setInfoListener(ILiveStreamInfoListener listener) {
        infoListener = listener;
    }

    public void setErrorListener(ILiveStreamErrorListener listener) {
        errorListener = listener;
    }

    public void setDataListener(ILiveStreamDataListener listener) {
        dataListener = listener;
    }

    public void start(String streamUrl) {
        url = streamUrl;
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void startVideoCapture() {
        videoCapturing = true;
    }

    public void stopVideoCapture() {
        videoCapturing = false;
    }

    public void startAudioCapture() {
        audioCapturing = true;
    }

    public void stopAudioCapture() {
        audioCapturing = false;
    }

    public void switchAudioMode(int mode) {
        audioMode = mode;
    }

    public void release() {
        started = false;
        videoCapturing = false;
        audioCapturing = false;
        infoListener = null;
        errorListener = null;
        dataListener = null;
    }
}
