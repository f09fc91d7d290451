/*
 * Handles the player's first-frame signal. On a true value it logs an info event and stamps the
 * finish time. It keeps the start-to-first-frame cost when valid, marks the player ready and asks
 * the monitor to finish the enter report. False or null values are ignored.
 */
package app.live.room.interaction;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class FirstFrameObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final LiveRoomApmMonitor monitor;

    public FirstFrameObserver(LiveRoomApmMonitor liveRoomApmMonitor) {
        this.monitor = liveRoomApmMonitor;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (!PatchProxy.proxy(new Object[]{ready}, this, changeQuickRedirect, false, 40667).isSupported && Boolean.TRUE.equals(ready)) {
            LiveRoomApmMonitor.recordEvent(this.monitor, LogEventBuilder.create(LogKeys.TraceEventType.I, "first frame ready x"));
            this.monitor.putDurationParam("point_finish_first_frame_time", String.valueOf(System.currentTimeMillis()));
            long firstFrameCost = System.currentTimeMillis() - LiveRoomApmMonitor.startTimeOf(this.monitor);
            // The cost is kept only with a known start time and when under enterRoomTimeout. For
            // example, a start of 1000 and now of 4000 gives 3000, which is dropped when the
            // timeout is 3000.
            if (LiveRoomApmMonitor.startTimeOf(this.monitor) > 0 && firstFrameCost < this.monitor.config.enterRoomTimeout) {
                this.monitor.putWatchDuration("start_to_first_frame_cost", firstFrameCost);
            }
            this.monitor.putStatus("player_status", "success");
            this.monitor.enterState.playerReady = true;
            // finishEnter does nothing until all three EnterState flags are set, so this call may
            // not report yet.
            this.monitor.finishEnter(0, "");
        }
    }
}
