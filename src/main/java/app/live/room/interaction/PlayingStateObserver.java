/*
 * Logs an info trace event through the monitor when playback reports true. False or null values
 * are ignored. It sets no EnterState flag or status and does not call finishEnter.
 */
package app.live.room.interaction;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class PlayingStateObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final LiveRoomApmMonitor monitor;

    public PlayingStateObserver(LiveRoomApmMonitor liveRoomApmMonitor) {
        this.monitor = liveRoomApmMonitor;
    }

    @Override
    public void onChanged(Boolean playing) {
        if (!PatchProxy.proxy(new Object[]{playing}, this, changeQuickRedirect, false, 40668).isSupported && Boolean.TRUE.equals(playing)) {
            // Goes through addEvent, so the blacklist and buffer cap apply.
            LiveRoomApmMonitor.recordEvent(this.monitor, LogEventBuilder.create(LogKeys.TraceEventType.I, "playing state ready"));
        }
    }
}
