// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the render view that would draw through the SurfaceView's canvas.
package com.ss.avframework.livestreamv2;

import android.view.SurfaceView;

public class CanvasRenderView extends RenderView {
    public CanvasRenderView(SurfaceView surfaceView, boolean async) {
        super(surfaceView, async);
    }

    public CanvasRenderView(SurfaceView surfaceView) {
        super(surfaceView);
    }

    /** Registers the view's surface callbacks again; the stand-in draws nothing, so it keeps none. */
    public void addViewCallback() {
    }

    /** Takes the view's surface callbacks off. */
    public void removeViewCallback() {
    }
}
