// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a caught video frame: its pixels and size.
package com.ss.avframework.livestreamv2.filter;

import java.nio.ByteBuffer;

public class VideoCatcher {
    private final ByteBuffer pixelBuffer;
    private final int width;
    private final int height;

    public VideoCatcher(ByteBuffer pixelBuffer, int width, int height) {
        this.pixelBuffer = pixelBuffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getPixelBuffer() {
        return pixelBuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
