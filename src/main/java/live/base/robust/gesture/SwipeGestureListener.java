package live.base.robust.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.android.live.uikit.layout.SwipeOverlayFrameLayout;

/**
 * The gesture listener of a SwipeOverlayFrameLayout: a fling counts as a horizontal swipe when it
 * moves at least the layout's swipeMinX sideways and less than its swipeMinY up or down; the
 * layout's SwipeListener then decides whether the swipe is taken (its answer is returned).
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeOverlayFrameLayout layout;

    public SwipeGestureListener(SwipeOverlayFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The detector only reports a fling for a gesture whose down it has seen.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null || layout.swipeListener == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) < layout.swipeMinX || Math.abs(dy) >= layout.swipeMinY) {
            return false;
        }
        return dx > 0 ? layout.swipeListener.onSwipeRight() : layout.swipeListener.onSwipeLeft();
    }
}
