// Replaces the stream engine's video frame (com.ss.avframework.buffer.VideoFrame): a picture buffer
// with its rotation and timestamp. Releasing the frame releases its buffer.
package com.ss.avframework.buffer;

public class VideoFrame {
    /** A picture in memory or on the GPU. */
    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    /** A picture in I420 (YUV 4:2:0) planes. */
    public interface I420Buffer extends Buffer {
    }

    /** A picture held in a GL texture. */
    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }

        int getTextureId();
    }

    private final Buffer buffer;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public void release() {
        buffer.release();
    }
}
