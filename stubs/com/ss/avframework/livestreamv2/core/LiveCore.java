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
    /** Settings of a guest-link session: the interact Config that a session is created with. */
    public static class InteractConfig extends Config {
    }

    private final IAudioFilterManager audioFilterManager = new StandInAudioFilterManager();

    public IAVPlayer createPlayer() {
        return new StandInAVPlayer();
    }

    public IAudioFilterManager getAudioFilterMgr() {
        return audioFilterManager;
    }

    public Client create(InteractConfig config) {
        return new Client(config);
    }
}
