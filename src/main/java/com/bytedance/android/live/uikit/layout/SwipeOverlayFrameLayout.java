/*
 * A FrameLayout that feeds every touch to a GestureDetector driven by a SwipeGestureListener built
 * around this layout. When the detector reports a handled gesture, the children receive a cancel
 * and the event counts as consumed. A child's disallow-intercept request turns off this detection
 * for the rest of the gesture, but only after setDisllowInterceptEnabled(true).
 */
package com.bytedance.android.live.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bytedance.common.utility.UIUtils;

import live.base.robust.gesture.SwipeGestureListener;

public class SwipeOverlayFrameLayout extends FrameLayout {
    public GestureDetector gestureDetector;
    public SwipeListener swipeListener;
    public boolean swipeEnabled = true;
    public boolean disallowInterceptEnabled = false;
    public boolean disallowIntercept = false;
    public float swipeMinX;
    public float swipeMinY;

    public SwipeOverlayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SwipeGestureListener listener = new SwipeGestureListener(this);
        // Minimum swipe distances of 45 dp horizontally and 65 dp vertically, converted to pixels.
        this.swipeMinX = UIUtils.dip2Px(context, 45.0F);
        this.swipeMinY = UIUtils.dip2Px(context, 65.0F);
        this.gestureDetector = new GestureDetector(context.getApplicationContext(), listener);
        this.gestureDetector.setOnDoubleTapListener(null);
        this.gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Action 0 is ACTION_DOWN: each new gesture clears the previous child's disallow
            // request.
            if (ev.getAction() == 0) {
                this.disallowIntercept = false;
            }

            boolean intercept = this.disallowIntercept && this.disallowInterceptEnabled;
            // When the detector claims the event, it is turned into ACTION_CANCEL (3) and still
            // dispatched, so children drop their pressed or scrolling state before the layout
            // reports it consumed.
            if (this.swipeEnabled && this.gestureDetector != null && !intercept && this.gestureDetector.onTouchEvent(ev)) {
                ev.setAction(3);
                super.dispatchTouchEvent(ev);
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // The flag is recorded after the framework call, so dispatchTouchEvent can skip gesture
        // detection until the next ACTION_DOWN.
        this.disallowIntercept = disallowIntercept;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setDisllowInterceptEnabled(boolean enabled) {
        this.disallowInterceptEnabled = enabled;
    }

    public void setOnSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public interface SwipeListener {
        boolean onSwipeRight();

        boolean onSwipeLeft();
    }
}
