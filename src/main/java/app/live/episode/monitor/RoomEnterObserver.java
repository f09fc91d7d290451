/*
 * Treats each player state value as a room/enter failure. A null value sets network_status to -1;
 * otherwise the error code and log id are stored. Entry is then finished with code 4.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.EnterResult;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class RoomEnterObserver implements Observer<EnterResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public RoomEnterObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(EnterResult enterResult) {
        if (PatchProxy.proxy(new Object[]{enterResult}, this, changeQuickRedirect, false, 51570).isSupported) {
            return;
        }

        if (enterResult == null) {
            monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.E, "enter failed"));
            monitor.addCommonParam("network_status", "-1");
        } else {
            monitor.addDataParam("enter_room_log_id", enterResult.logId);
            monitor.recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.E, "enter failed", String.valueOf(enterResult)));
            monitor.addCommonParam("network_status", String.valueOf(enterResult.errorCode));
        }

        // Setting only pageEnabled means the code-4 report is sent only if clickEnabled was
        // already set by the first frame, a player error or the timeout.
        monitor.switches.pageEnabled = true;
        EpisodeApmMonitor.finishEnter(monitor, 4, "enter failed cause of room/enter error");
    }

}
