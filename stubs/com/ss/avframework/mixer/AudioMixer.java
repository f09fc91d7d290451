// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the audio mixer: only the description of how an input stream is mixed, which a stream keeps.
package com.ss.avframework.mixer;

public class AudioMixer {
    /** How one input stream is mixed; the stand-in mixes nothing, so it holds no settings. */
    public static class AudioMixerDescription {
    }
}
