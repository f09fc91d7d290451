/*
 * Adds a "player reset" trace event to the episode monitor on a true value. Null and false values
 * are ignored, and no params or switches change.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class PlayerResetObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public PlayerResetObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean reset) {
        if (PatchProxy.proxy(new Object[]{reset}, this, changeQuickRedirect, false, 51568).isSupported) {
            return;
        }
        // The event reaches a report only if one is sent before the event list is cleared.
        if (Boolean.TRUE.equals(reset)) {
            monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "player reset"));
        }
    }
}
