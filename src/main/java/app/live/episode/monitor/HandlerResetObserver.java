/*
 * When notified with TRUE, removes pending messages with what value 2 from the host's
 * timeoutHandler; FALSE and null leave the queue untouched.
 */
package app.live.episode.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import k.o.y_2;

public class HandlerResetObserver implements y_2 {
    public final EpisodeApmMonitor host;

    public HandlerResetObserver(EpisodeApmMonitor host) {
        this.host = host;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onChanged(Object obj) {
        Boolean ignore = (Boolean) obj;
        if (PatchProxy.proxy(new Object[]{ignore}, this, changeQuickRedirect, false, 51563).isSupported) {
            return;
        }
        // Boolean.TRUE.equals tolerates a null value without throwing.
        if (Boolean.TRUE.equals(ignore)) {
            host.timeoutHandler.removeMessages(2);
        }
    }
}
