// Stand-in for the live-stream pusher SDK's audio device module (com.ss.avframework): it drives no device; its echo mode is the one last set on the core's audio filter chain.
package com.ss.avframework.livestreamv2.core;

import com.ss.avframework.livestreamv2.filter.StandInAudioFilterManager;

public class AudioDeviceModule {
    private final StandInAudioFilterManager audioFilterManager;

    AudioDeviceModule(StandInAudioFilterManager audioFilterManager) {
        this.audioFilterManager = audioFilterManager;
    }

    /** Whether the voice is played back to the singer's ear (echo / ear monitor). */
    public boolean isEchoMode() {
        return audioFilterManager.isEchoMode();
    }
}
