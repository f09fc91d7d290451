/*
 * Adds a "playing state ready" trace event to the episode monitor on a true value. Null and false
 * values are ignored, and no switches change.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class PlayingStateObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public PlayingStateObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean playing) {
        if (PatchProxy.proxy(new Object[]{playing}, this, changeQuickRedirect, false, 51566).isSupported) {
            return;
        }
        // The event reaches a report only if one is sent before the event list is cleared.
        if (Boolean.TRUE.equals(playing)) {
            monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, "playing state ready"));
        }
    }
}
