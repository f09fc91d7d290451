/*
 * Tests when LiveDrawerLayout takes a drag from its children in onInterceptTouchEvent. Each check
 * sends a DOWN at (100, 100) and then one MOVE. A closed drawer leaves a rightward drag, or one
 * not clearly horizontal, to the children. An open drawer takes a mostly horizontal leftward drag,
 * unless a DrawerInterceptor set on it claims the event.
 */
package com.bytedance.android.livesdk.drawer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.live.room2.DrawerInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDrawerLayoutTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event with no meta state at the given position.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Intercept answer for a drag from (100, 100) by (dx, dy). */
    private static boolean intercepts(LiveDrawerLayout layout, float dx, float dy) {
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        return layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy));
    }

    @Test
    public void closedDrawerYieldsRightwardAndMostlyVerticalDrags() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LiveDrawerLayout layout = new LiveDrawerLayout(activity, null);
        // touchSlop is fixed at 8 px, so every move in these tests clears it and only direction
        // and shape decide.
        layout.touchSlop = 8;

        assertFalse(intercepts(layout, 60, 0));
        // Leftward but not four times wider than tall: left to the children.
        assertFalse(intercepts(layout, -30, 10));
    }

    @Test
    public void openDrawerTakesNearHorizontalDragsUnlessTheInterceptorWantsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LiveDrawerLayout layout = new LiveDrawerLayout(activity, null);
        layout.touchSlop = 8;
        layout.isDrawerOpen = true;

        assertTrue(intercepts(layout, -60, 5));
        // Twenty across against ten down is too steep, so even the open drawer yields it.
        assertFalse(intercepts(layout, -20, 10));

        layout.setDrawerLayoutInterceptor(new DrawerInterceptor() {
            @Override
            public boolean onInterceptTouch(MotionEvent event) {
                return true;
            }

            @Override
            public boolean shouldIntercept(MotionEvent event) {
                return onInterceptTouch(event);
            }
        });
        assertFalse(intercepts(layout, -60, 5));
    }
}
