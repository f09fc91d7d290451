/*
 * Deprecated player event of type 301 that wraps an Android MotionEvent.
 */
package app.video.event;

import android.view.MotionEvent;

@Deprecated
public class TouchEvent extends PlayerEvent {

    public MotionEvent motionEvent;

    public TouchEvent(MotionEvent motionEvent) {
        super(301);
        this.motionEvent = motionEvent;
    }
}
