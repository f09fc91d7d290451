// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this is a guest-link (co-host) session, which only keeps whether it was started.
package com.ss.avframework.livestreamv2.core;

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
}
