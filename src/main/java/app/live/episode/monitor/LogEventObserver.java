/*
 * Forwards each non-null status trace entry to the shared RoomEnterMonitor's recordEvent; null
 * values are dropped.
 */
package app.live.episode.monitor;

import app.live.trace.LogKeys;

import k.o.y_2;

public class LogEventObserver implements y_2<LogKeys> {
    public final RoomEnterMonitor monitor;

    public LogEventObserver(RoomEnterMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(LogKeys logInfo) {
        if (logInfo != null) {
            monitor.recordEvent(logInfo);
        }
    }
}
