// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the stream core hands out stand-in players, an audio filter chain that keeps its settings, and
// guest-link clients.
package com.ss.avframework.livestreamv2.core;

import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.filter.IAudioFilterManager;
import com.ss.avframework.livestreamv2.filter.StandInAudioFilterManager;
import com.ss.avframework.player.IAVPlayer;
import com.ss.avframework.player.StandInAVPlayer;

public class LiveCore {
    /**
     * Decides when captured camera frames are pushed: the core hands it the capture surface on
     * start, and asks it to add or remove the preview view's surface callbacks.
     */
    public interface IPushFrameAfterCapture {
        void start(android.view.Surface surface);

        void stop();

        void release();

        void toAddSurfaceViewCallback();

        void toRemoveSurfaceViewCallback();
    }

    /** Hears each texture frame that becomes available. */
    public interface ILiveCoreTextureFrameAvailableListener {
    }

    /** Building a core. */
    public static class Builder {
        private int videoWidth;
        private int videoHeight;

        /** The capture size the core pushes; nothing is captured here, so it stays 0 x 0. */
        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        /** Receives monitor logs: a log type and its JSON data. */
        public interface ILogMonitor {
            void onLogMonitor(String logType, org.json.JSONObject data);
        }
    }

    /** Settings of a guest-link session: the interact Config that a session is created with. */
    public static class InteractConfig extends Config {
    }

    private final StandInAudioFilterManager audioFilterManager = new StandInAudioFilterManager();
    private final AudioDeviceModule adm = new AudioDeviceModule(audioFilterManager);

    public int startAudioPlayer() {
        return 0;
    }

    public IAVPlayer createPlayer() {
        return new StandInAVPlayer();
    }

    private final Builder builder = new Builder();

    /** The settings this core was built with. */
    public Builder getBuilder() {
        return builder;
    }

    public android.view.View getCurrentDisplay() {
        return null;
    }

    public IAudioFilterManager getAudioFilterMgr() {
        return audioFilterManager;
    }

    /** The audio device module; its echo mode follows this core's audio filter chain. */
    public AudioDeviceModule getAdm() {
        return adm;
    }

    public Client create(InteractConfig config) {
        return new Client(config);
    }

    private boolean audioMuted;
    private String sdkParams;

    public void setAudioMute(boolean mute) {
        audioMuted = mute;
    }

    public boolean isAudioMute() {
        return audioMuted;
    }

    public void updateSdkParams(String params) {
        sdkParams = params;
    }

    /** Drops the params set through updateSdkParams. */
    public void resetSdkParams() {
        sdkParams = null;
    }

    private final java.util.List<com.ss.avframework.livestreamv2.ILiveStream.ITextureFrameAvailableListener> textureFrameListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The stand-in draws no pictures, so a listener is kept but never called. */
    public void addTextureFrameAvailableListener(com.ss.avframework.livestreamv2.ILiveStream.ITextureFrameAvailableListener listener) {
        if (listener != null && !textureFrameListeners.contains(listener)) textureFrameListeners.add(listener);
    }

    public void removeTextureFrameAvailableListener(com.ss.avframework.livestreamv2.ILiveStream.ITextureFrameAvailableListener listener) {
        textureFrameListeners.remove(listener);
    }

    private final ILayerControl layerControl = new ILayerControl() {
    };
    private final java.util.Map<String, Object> seiFields = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean publishPlanarRender;
    private boolean displayPlanarRender;

    /** The canvas layers; the stand-in draws none. */
    public ILayerControl getLayerControl() {
        return layerControl;
    }

    /**
     * Adds a field to the SEI data sent with the stream (kept, as nothing is sent). The repeat count
     * and the two flags of the real SDK are taken and not used.
     */
    public void addSeiField(String key, Object value, int repeat, boolean keyFrameOnly, boolean allowsCovered) {
        if (key != null && value != null) seiFields.put(key, value);
    }

    public void setPublishPlanarRender(boolean enable) {
        publishPlanarRender = enable;
    }

    public void setDisplayPlanarRender(boolean enable) {
        displayPlanarRender = enable;
    }
}
