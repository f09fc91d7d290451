/*
 * Records an info trace entry "player reset" on the monitor each time the reset signal is true;
 * false and null are ignored.
 */
package app.live.episode.monitor;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

import k.o.y_2;

public class PlayerResetObserver2 implements y_2<Boolean> {
    public final RoomEnterMonitor monitor;

    public PlayerResetObserver2(RoomEnterMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean value) {
        if (Boolean.TRUE.equals(value)) {
            monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "player reset"));
        }
    }
}
