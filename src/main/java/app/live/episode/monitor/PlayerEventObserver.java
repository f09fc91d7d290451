/*
 * Logs each player event from the extra JSON as a trace event on the episode monitor, naming it by
 * its event_key.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

import org.json.JSONObject;

public class PlayerEventObserver implements Observer<JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public PlayerEventObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(JSONObject t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 51567).isSupported) {
            return;
        }
        // optString gives an empty string when event_key is absent, so the event is still
        // recorded, just without a name.
        String eventKey = t.optString("event_key");
        monitor.recordEvent(LogEventBuilder.create(LogKeys.TraceEventType.I, LiveUtils.createBuilder("player event:").append(eventKey).toString()));
    }
}
