// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// this is a guest-link (co-host) session, which only keeps whether it was started.
package com.ss.avframework.livestreamv2.core;

public class Client {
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
