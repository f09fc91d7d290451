// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a receiver of the video frames of a track.
package com.ss.avframework.engine;

import com.ss.avframework.buffer.VideoFrame;

public abstract class VideoSink {
    public abstract void onFrame(VideoFrame frame);

    public abstract void OnDiscardedFrame();

    /** A frame delivered on the Java side; passed to onFrame. */
    public void onFrameOnJava(VideoFrame frame) {
        onFrame(frame);
    }

    public void release() {
    }
}
