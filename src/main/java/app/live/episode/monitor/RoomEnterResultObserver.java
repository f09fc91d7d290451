/*
 * Treats every fetch result it receives as a failed room enter: it records an error entry, sets
 * network_status, marks the page side ready and reports code 4.
 */
package app.live.episode.monitor;

import app.live.trace.EnterResult;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

import k.o.y_2;

public class RoomEnterResultObserver implements y_2<EnterResult> {
    public final RoomEnterMonitor monitor;

    public RoomEnterResultObserver(RoomEnterMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(EnterResult result) {
        // A null result has no error code, so network_status becomes "-1"; otherwise the result's
        // error code and log id are stored.
        if (result == null) {
            monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.E, "enter failed"));
            monitor.addCommonParam("network_status", "-1");
        } else {
            monitor.addDataParam("enter_room_log_id", result.logId);
            monitor.recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.E, "enter failed", String.valueOf(result)));
            monitor.addCommonParam("network_status", String.valueOf(result.errorCode));
        }
        monitor.switches.pageEnabled = true;
        RoomEnterMonitor.finishEnter(monitor, 4, "enter failed cause of room/enter error");
    }
}
