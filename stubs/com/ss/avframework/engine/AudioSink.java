// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a receiver of audio from a track.
package com.ss.avframework.engine;

public abstract class AudioSink {
}
