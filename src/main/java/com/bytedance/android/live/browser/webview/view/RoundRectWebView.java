/*
 * A WebView that clips its drawing to a rounded rectangle and, when a touch check is on, decides
 * on each touch event whether its parent may intercept the gesture. setRadius fills the radii
 * array that draw reads on every frame. onTouchEvent uses the scroll position and, with the speed
 * check, a velocity tracker that lives for one gesture and is released at its end. Scroll changes
 * go to an optional listener.
 */
package com.bytedance.android.live.browser.webview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;
import android.webkit.WebView;

import app.live.hybrid3.TouchSpeedCheckable;

public class RoundRectWebView extends WebView implements TouchSpeedCheckable {

    public interface ScrollChangeListener {
        void onScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Corner radii as x/y pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private boolean enableTouchEventCheck;
    private boolean enableSpeedCheck;
    private float minSpeed;
    private VelocityTracker velocityTracker;
    private ScrollChangeListener scrollChangeListener;

    public RoundRectWebView(Context context) {
        super(context);
    }

    public RoundRectWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public void setEnableTouchEventCheck(boolean enable) {
        enableTouchEventCheck = enable;
    }

    @Override
    public void setEnableTouchEventSpeedCheck(boolean enable, float minSpeed) {
        enableSpeedCheck = enable;
        this.minSpeed = minSpeed;
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null && (enableTouchEventCheck || enableSpeedCheck)) {
            // While the page can still scroll up, the parent is kept from intercepting, so a
            // downward drag scrolls the page before the parent gets it.
            boolean keep = canScrollVertically(-1);
            if (enableSpeedCheck) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second (units of 1000). For example, with minSpeed
                // 500, a drag moving down at 300 px/s also keeps the touch in the web view.
                if (velocityTracker.getYVelocity() < minSpeed) {
                    keep = true;
                }
                // Releasing the tracker on up or cancel makes the next gesture start with a fresh
                // one, so samples from earlier gestures do not mix in.
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            parent.requestDisallowInterceptTouchEvent(keep);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the x radius of each corner is checked; when all four are zero, no clip is made.
        if (radii[0] == 0 && radii[2] == 0 && radii[4] == 0 && radii[6] == 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        // The rectangle is offset by the scroll position because the canvas is drawn in scrolled
        // coordinates, so the corners stay on the visible bounds.
        clipRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
