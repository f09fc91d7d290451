/*
 * Adds a "player detached" trace event to the episode monitor on a true value. Null and false
 * values are ignored, and no params or switches change.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class PlayerDetachedObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public PlayerDetachedObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean detached) {
        if (PatchProxy.proxy(new Object[]{detached}, this, changeQuickRedirect, false, 51569).isSupported) {
            return;
        }
        // The event reaches a report only if one is sent before the event list is cleared.
        if (Boolean.TRUE.equals(detached)) {
            monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "player detached"));
        }
    }
}
