/*
 * Declares access to a motion event, touch handling and a view's touch slop.
 */
package app.touch;

import android.view.MotionEvent;

public interface TouchEventSource {
    MotionEvent getEvent();
    boolean onTouchEvent(MotionEvent event);
    float getViewTouchSlop();
}
