/*
 * Marks first-frame readiness. On a true value it records the time, sets player_status to success,
 * stores the start-to-first-frame cost and tries to finish entry with code 0.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class FirstFrameObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public FirstFrameObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (PatchProxy.proxy(new Object[]{ready}, this, changeQuickRedirect, false, 51565).isSupported || !Boolean.TRUE.equals(ready)) {
            return;
        }

        monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "first frame ready"));
        monitor.addDataParam("point_finish_first_frame_time", String.valueOf(System.currentTimeMillis()));
        monitor.addCommonParam("player_status", "success");

        // Only a positive start gives a cost. For example, a start at 2,000 ms and now at 3,500 ms
        // store 1,500.
        PatchProxyResult startTimeProxy = PatchProxy.proxy(new Object[]{monitor}, null, EpisodeApmMonitor.changeQuickRedirect, true, 51581);
        long startTime = startTimeProxy.isSupported ? (long) startTimeProxy.result : monitor.getStartTime();
        if (startTime > 0) {
            monitor.putLongParam("start_to_first_frame_cost", System.currentTimeMillis() - startTime);
        }

        // The report goes out only if pageEnabled is already set; otherwise onEpisodeChanged sends
        // it later.
        monitor.switches.clickEnabled = true;
        EpisodeApmMonitor.finishEnter(monitor, 0, "");

    }
}
