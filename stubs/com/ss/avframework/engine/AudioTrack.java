// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// an audio track of the engine; an input audio stream may hand one out (EffectHelper's has none).
package com.ss.avframework.engine;

public class AudioTrack {
}
