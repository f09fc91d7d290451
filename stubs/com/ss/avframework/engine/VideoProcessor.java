// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a step that processes the frames of a video track.
package com.ss.avframework.engine;

public abstract class VideoProcessor {
}
