/*
 * Logs an I-type trace event on the monitor for every change it observes.
 */
package app.live.room.interaction;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import androidx.lifecycle.Observer;

public class InteractionUpdateObserver implements Observer<Object> {

    public final LiveRoomApmMonitor room;

    public InteractionUpdateObserver(LiveRoomApmMonitor monitor) {
        this.room = monitor;
    }

    /**
     * The value is never read, so null and any object log the same event.
     */
    @Override
    public void onChanged(Object o) {
        //I 纬度：interaction update
        LiveRoomApmMonitor.recordEvent(room, LogEventBuilder.create(LogKeys.TraceEventType.I, "update interaction"));
    }
}
