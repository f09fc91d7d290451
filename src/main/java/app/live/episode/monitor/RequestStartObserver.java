/*
 * Marks when the room request starts by storing the current time under point_start_request_time
 * when a true value arrives.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RequestStartObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public RequestStartObserver(EpisodeApmMonitor monitor){
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean trigger) {
        if (PatchProxy.proxy(new Object[]{trigger}, this, changeQuickRedirect, false, 51571).isSupported) {
            return;
        }

        if (Boolean.TRUE.equals(trigger)) {
            // onEpisodeChanged reads this value for enter_request_start_to_end_cost, and a later
            // true value overwrites it.
            monitor.addDataParam("point_start_request_time", String.valueOf(System.currentTimeMillis()));
        }
    }
}
