// Replaces the video engine's audio processing hook (com.ss.ttm.player.AudioProcessor): the engine
// calls these with the decoded PCM; no engine runs here, so nothing calls them.
package com.ss.ttm.player;

import java.nio.ByteBuffer;

public abstract class AudioProcessor {
    public abstract void audioOpen(int channel, int sampleRate, int bitPerChannel, int numOfChannel);

    public abstract void audioProcess(ByteBuffer[] buffer, int sample, long timestamp);

    public abstract void audioClose();

    public abstract void audioRelease(int i);
}
