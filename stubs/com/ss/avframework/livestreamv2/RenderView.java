// Replaces the stream engine's render view (com.ss.avframework.livestreamv2.RenderView): it would draw
// video frames into a SurfaceView; the stand-in draws nothing and only keeps the last frame's size.
package com.ss.avframework.livestreamv2;

import android.view.SurfaceView;

import com.ss.avframework.buffer.VideoFrame;

public class RenderView {
    private SurfaceView surfaceView;
    private int frameWidth;
    private int frameHeight;

    public RenderView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** Takes one frame; the caller releases it afterwards. */
    public void onFrame(VideoFrame frame) {
        if (surfaceView == null || frame == null || frame.getBuffer() == null) return;
        frameWidth = frame.getBuffer().getWidth();
        frameHeight = frame.getBuffer().getHeight();
    }

    public void release() {
        surfaceView = null;
    }
}
