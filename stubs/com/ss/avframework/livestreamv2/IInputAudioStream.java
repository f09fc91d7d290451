// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// an audio stream fed into the engine: its name and format, its mixer description and track, the
// frames pushed into it, and start, stop and release (EffectHelper's preview stream answers each).
// The engine reads none of them, so each has a neutral default.
package com.ss.avframework.livestreamv2;

import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.mixer.AudioMixer;

import java.nio.ByteBuffer;

public interface IInputAudioStream {
    default String name() {
        return "";
    }

    default int getChannel() {
        return 0;
    }

    default int getSample() {
        return 0;
    }

    default void setMixerDescription(AudioMixer.AudioMixerDescription desc) {
    }

    default AudioMixer.AudioMixerDescription getMixerDescription() {
        return null;
    }

    default AudioTrack getAudioTrack() {
        return null;
    }

    default int pushAudioFrame(ByteBuffer buffer, int capacity, int bits, int sample, int numDataFrames, long bufferMs) {
        return 0;
    }

    default int start() {
        return 0;
    }

    default int stop() {
        return 0;
    }

    default void release() {
    }
}
