// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a video source fed from outside (textures pushed by the caller, e.g. the dual-game engine's
// mixed picture). Used by DualGameEngine.
package com.ss.avframework.capture.video;

import android.os.Handler;

public class ExternalVideoCapturer extends VideoCapturer {
    private final VideoCapturerObserver observer;
    private final Handler handler;
    private int status;

    public ExternalVideoCapturer(VideoCapturerObserver observer, Handler handler) {
        this.observer = observer;
        this.handler = handler;
    }

    @Override
    public void start(int width, int height, int fps) {
        adaptOutputFormat(width, height, fps, true);
        status = 1;
        if (observer != null) {
            observer.onVideoCapturerStarted();
        }
    }

    @Override
    public void stop() {
        status = 0;
        if (observer != null) {
            observer.onVideoCapturerStoped();
        }
    }

    @Override
    public int status() {
        return status;
    }

    /**
     * One picture pushed from outside: texture, whether it is an OES texture, size, GL matrix, its
     * time (microseconds), extra data and the wall time in milliseconds. There is no native track
     * to take it, so it is dropped (0), as VideoCapturer.onFrame does.
     */
    public int pushVideoFrame(int textureId, boolean oes, int width, int height, float[] transformMatrix,
                              long timestampUs, Object extra, long timeMs) {
        return 0;
    }
}
