// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a video source that is started and stopped with a size and frame rate; frames handed to onFrame
// would go to the native track, which the stand-in does not have.
package com.ss.avframework.capture.video;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.MediaSource;

public abstract class VideoCapturer extends MediaSource {
    /** Hears a capturer start, stop and fail. */
    public interface VideoCapturerObserver {
        void onVideoCapturerStarted();

        void onVideoCapturerStoped();

        void onVideoCapturerError(int error, Exception exp);
    }

    public abstract void start(int width, int height, int fps);

    public abstract void stop();

    public abstract int status();

    public void release() {
    }

    /** Size and rate the frames are adapted to; the stand-in adapts nothing. */
    public void adaptOutputFormat(int width, int height, int fps, boolean internal) {
    }

    /** Takes one captured frame; there is no native track to take it, so it is dropped (0). */
    public int onFrame(VideoFrame.Buffer buffer, int width, int height, int rotation, long timestampUs) {
        return 0;
    }
}
