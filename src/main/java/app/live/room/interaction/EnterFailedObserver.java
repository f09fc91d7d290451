/*
 * Handles a failed room entry on the given monitor: records an E-type trace event, stores a
 * network status, marks the room entered and ends the entry flow with code 4.
 */
package app.live.room.interaction;

import app.live.trace.EnterResult;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import androidx.lifecycle.Observer;

/**
 * 进直播间失败回调
 */
public class EnterFailedObserver implements Observer<EnterResult> {


    public final LiveRoomApmMonitor room;

    public EnterFailedObserver(LiveRoomApmMonitor monitor) {
        this.room = monitor;
    }

    @Override
    public void onChanged(EnterResult o) {
        // Only the logged detail and the stored status differ between branches; both then reach
        // the same finish steps below.
        if (o == null) {
            // E 纬度：进房失败
            LiveRoomApmMonitor.recordEvent(room, LogEventBuilder.create(LogKeys.TraceEventType.E, "enter failed"));
            // 给一个统一状态码：-1
            room.putStatus("network_status", "-1");
        } else {
            // enter room log id
            room.putDurationParam("enter_room_log_id", o.logId);
            LiveRoomApmMonitor.recordEvent(room, LogEventBuilder.createWithDetail(LogKeys.TraceEventType.E, "enter failed",
                String.valueOf(o)));
            room.putStatus("network_status", String.valueOf(o.errorCode));
        }

        // Set in both branches, before finishEnter is called.
        room.enterState.roomEntered = true;
        // 进房流程结束（进房失败）
        room.finishEnter(4, "enter failed cause of room/enter error");
    }
}
