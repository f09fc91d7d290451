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
        /** The kind of texture, with the GL target it binds to. */
        enum Type {
            OES(36197), RGB(3553);

            private final int glTarget;

            Type(int glTarget) {
                this.glTarget = glTarget;
            }

            public int getGlTarget() {
                return glTarget;
            }
        }

        Type getType();

        int getTextureId();
    }

    private final Buffer buffer;
    private final long timestampNs;
    private final int rotation;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public int getRotation() {
        return rotation;
    }

    /** Width once the rotation is applied: a frame turned by 90 or 270 degrees swaps its sides. */
    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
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

    /** Keeps the frame for a later release; the stand-in counts no references, so it does nothing. */
    public void retain() {
    }
}
