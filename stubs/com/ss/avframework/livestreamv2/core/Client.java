// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this is a guest-link (co-host) session, which only keeps whether it was started.
package com.ss.avframework.livestreamv2.core;

import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.List;

public class Client {
    /** Hears a session's errors and infos. */
    public interface Listener {
        void onError(Client client, int code, long value, Exception exception);

        void onInfo(Client client, int code, long value, Object... params);
    }

    /** Lays the guests' regions out on the mixed picture; answers the layout description. */
    public interface StreamMixer {
        String mixStream(int width, int height, List<Region> regions);
    }

    private Listener listener;
    private StreamMixer streamMixer;

    public void setListener(Listener value) {
        listener = value;
    }

    public Listener getListener() {
        return listener;
    }

    public void setStreamMixer(StreamMixer value) {
        streamMixer = value;
    }

    /** The layout the mixer gives for the regions, or null without a mixer. */
    public String mixStream(int width, int height, List<Region> regions) {
        return streamMixer == null ? null : streamMixer.mixStream(width, height, regions);
    }

    private final LiveCore.InteractConfig config;
    private boolean started;

    public Client(LiveCore.InteractConfig config) {
        this.config = config;
    }

    public LiveCore.InteractConfig getConfig() {
        return config;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void dispose() {
        started = false;
    }

    /** The engine's parameter store; the stand-in keeps the last value set. */
    public static class RtcEngine {
        private int parameter;

        public void setParameter(int value) {
            parameter = value;
        }

        public int getParameter() {
            return parameter;
        }
    }

    private final RtcEngine rtcEngine = new RtcEngine();
    private final java.util.Set<String> mutedRemoteAudio = new java.util.HashSet<>();
    private final java.util.Set<String> mutedRemoteVideo = new java.util.HashSet<>();
    private boolean channelJoined;
    private boolean audioEnabled = true;
    private boolean remoteRenderEnabled = true;
    private boolean allRemoteAudioMuted;
    private boolean localVideoMuted;
    private String rtcExtInfo;
    private String sdkParams;
    private String lastControlMessage;
    private Config.InteractMode interactMode;

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /** Joins the channel only, without starting the full session. */
    public void joinChannel() {
        channelJoined = true;
    }

    /** Starts the interact part of a session that only joined the channel. */
    public void startInteract() {
        started = true;
    }

    public void enableAllRemoteRender(boolean enable) {
        remoteRenderEnabled = enable;
    }

    public void switchAudio(boolean enable) {
        audioEnabled = enable;
    }

    public void sendSdkControlMsg(String message) {
        lastControlMessage = message;
    }

    public void switchInteractMode(Config.InteractMode mode) {
        interactMode = mode;
    }

    public void updateRtcExtInfo(String extInfo) {
        rtcExtInfo = extInfo;
    }

    /** Nothing is sent, so there is no SEI to refresh. */
    public void invalidateSei() {
    }

    public void updateSdkParams(String params) {
        sdkParams = params;
    }

    public void muteRemoteVideoStream(String interactId, boolean mute) {
        if (mute) mutedRemoteVideo.add(interactId); else mutedRemoteVideo.remove(interactId);
    }

    public void muteAllRemoteAudioStreams(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void muteRemoteAudioStream(String interactId, boolean mute) {
        if (mute) mutedRemoteAudio.add(interactId); else mutedRemoteAudio.remove(interactId);
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }
}
