package digg;

import android.view.MotionEvent;

/**
 * The room's digg (like) widget as DiggWidgetComponent.diggWidget hands it out: its running like
 * total and its tap check.
 */
public interface LiveWidgetController {
    /** The room's like total as the widget last counted it. */
    int getTotalDiggCount();

    /** Counts a tap when it is a like tap within maxInterval ms of the previous one; answers whether it counted. */
    boolean handleTap(MotionEvent event, long maxInterval);
}
