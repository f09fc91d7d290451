// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the preview's video capture: an external capturer that frames are pushed into (camera textures
// or buffers), started, paused and stopped on the capture thread. Used by LivePreview.
package com.ss.avframework.livestreamv2.preview;

import android.content.Context;
import android.os.Handler;

import com.ss.avframework.capture.video.ExternalVideoCapturer;
import com.ss.avframework.engine.MediaSource;
import com.ss.avframework.utils.TimeUtils;

import java.nio.ByteBuffer;

public class VideoCaptureHelper {
    private final Handler handler;
    private final Context context;
    private ExternalVideoCapturer capturer;
    private int width;
    private int height;
    private int fps;
    private boolean paused;

    public VideoCaptureHelper(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void init(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        capturer = new ExternalVideoCapturer(null, handler);
    }

    /** The source that the preview's video track takes its frames from. */
    public MediaSource getVideoCapture() {
        return capturer;
    }

    public void start() {
        if (capturer != null) {
            capturer.start(width, height, fps);
        }
    }

    public void stop() {
        if (capturer != null) {
            capturer.stop();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** A camera texture: id, whether it is OES, size, rotation, GL matrix, time (microseconds), extra data. */
    public void pushVideoFrame(int textureId, boolean oes, int width, int height, int rotation,
                               float[] transformMatrix, long timestampUs, Object extra) {
        if (capturer != null && !paused) {
            capturer.pushVideoFrame(textureId, oes, width, height, transformMatrix, timestampUs, extra,
                    TimeUtils.currentTimeMs());
        }
    }

    /** A picture in memory (format, size, time); the stand-in capturer takes no buffers, so it is dropped. */
    public void pushVideoFrame(ByteBuffer buffer, int format, int width, int height, long timestamp) {
    }

    public void release() {
        if (capturer != null) {
            capturer.stop();
            capturer.release();
            capturer = null;
        }
    }
}
