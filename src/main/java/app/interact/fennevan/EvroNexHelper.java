/*
 * Static helpers that take an EvroNexView, one for a touch event on a dragged view and one
 * deciding whether a user is intercepted.
 */
package app.interact.fennevan;

import android.view.MotionEvent;
import android.view.View;

public final class EvroNexHelper {

    public static void handleTouch(EvroNexView evroNexView, View dragView, MotionEvent event) {
    }

    public static boolean shouldIntercept(EvroNexView evroNexView, String userId) {
        return false;
    }
}
