// Replaces the stream engine's render view (com.ss.avframework.livestreamv2.RenderView): it would draw
// video frames into a SurfaceView; the stand-in draws nothing and only keeps the last frame's size.
package com.ss.avframework.livestreamv2;

import android.view.SurfaceView;

import com.ss.avframework.buffer.VideoFrame;

public class RenderView extends com.ss.avframework.engine.VideoSink {
    private SurfaceView surfaceView;
    private int frameWidth;
    private int frameHeight;

    public RenderView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** A render view on the display; only a SurfaceView display takes frames. */
    public RenderView(android.view.View display) {
        this(display instanceof SurfaceView ? (SurfaceView) display : null);
    }

    /** A render view that registers no surface callbacks on the view (the stand-in registers none anyway). */
    public static class SurfaceViewWithoutCallback extends RenderView {
        public SurfaceViewWithoutCallback(android.view.View display) {
            super(display);
        }
    }

    private boolean fitMode;
    private boolean autoFullAspectRatioOnFit;
    private boolean horizontalMirror;
    private boolean verticalMirror;
    private com.ss.avframework.opengl.GLRenderVideoSink.GlRenderInfoListener renderInfoListener;

    /** A render view on the display; only a SurfaceView display takes frames. */
    public RenderView(android.view.View display, boolean async) {
        this(display instanceof SurfaceView ? (SurfaceView) display : null);
    }

    public void setFitMode(boolean fit) {
        fitMode = fit;
    }

    public boolean isFitMode() {
        return fitMode;
    }

    public void setAutoFullAspectRatioOnFit(boolean fullAspectRatio) {
        autoFullAspectRatioOnFit = fullAspectRatio;
    }

    /** Mirrors left-right when horizontal is true, else top-bottom. */
    public void setMirror(boolean mirror, boolean horizontal) {
        if (horizontal) {
            horizontalMirror = mirror;
        } else {
            verticalMirror = mirror;
        }
    }

    public boolean isMirror(boolean horizontal) {
        return horizontal ? horizontalMirror : verticalMirror;
    }

    /** Frames drawn per second; the stand-in draws none. */
    public float getRealRatePerSeconds() {
        return 0.0f;
    }

    public void setGlRenderInfoListener(com.ss.avframework.opengl.GLRenderVideoSink.GlRenderInfoListener listener) {
        renderInfoListener = listener;
    }

    /** Takes one frame; the caller releases it afterwards. */
    @Override
    public void onFrame(VideoFrame frame) {
        if (surfaceView == null || frame == null || frame.getBuffer() == null) return;
        frameWidth = frame.getBuffer().getWidth();
        frameHeight = frame.getBuffer().getHeight();
    }

    /** A frame that was dropped before it reached the view; nothing to draw. */
    @Override
    public void OnDiscardedFrame() {
    }

    @Override
    public void release() {
        surfaceView = null;
    }
}
