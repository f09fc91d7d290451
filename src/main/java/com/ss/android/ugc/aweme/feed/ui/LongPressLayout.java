package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The gesture layer over a feed card: every touch goes to its tap listener (the feed's touch
 * handler), and a long press puts it in long-press mode until that is turned off.
 */
public class LongPressLayout extends FrameLayout {
    public boolean inLongPressMode;
    private View.OnTouchListener tapListener;
    private final GestureDetector detector;

    public LongPressLayout(Context context) {
        this(context, null);
    }

    public LongPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                inLongPressMode = true;
            }
        });
    }

    public void setTapListener(View.OnTouchListener listener) {
        this.tapListener = listener;
    }

    public boolean isInLongPressMode() {
        return inLongPressMode;
    }

    public void setInLongPressMode(boolean inLongPressMode) {
        this.inLongPressMode = inLongPressMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (tapListener != null && tapListener.onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event) || tapListener != null;
    }
}
