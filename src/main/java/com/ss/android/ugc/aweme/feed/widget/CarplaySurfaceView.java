package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The surface a feed card's video is drawn on. */
public class CarplaySurfaceView extends SurfaceView {
    private SurfaceHolder.Callback surfaceListener;

    public CarplaySurfaceView(Context context) {
        super(context);
    }

    public CarplaySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tells the listener when the surface is created, changed and destroyed; replaces the last one. */
    public void setSurfaceListener(SurfaceHolder.Callback listener) {
        if (surfaceListener != null) {
            getHolder().removeCallback(surfaceListener);
        }
        surfaceListener = listener;
        if (listener != null) {
            getHolder().addCallback(listener);
        }
    }
}
