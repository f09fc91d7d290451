// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// an audio stream fed into the engine.
package com.ss.avframework.livestreamv2;

public interface IInputAudioStream {
}
