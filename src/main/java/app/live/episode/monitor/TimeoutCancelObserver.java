/*
 * When the cancel signal turns true, removes pending what-2 messages from the monitor's timeout
 * handler, so the enter-room timeout armed by RoomEnterObserver2 no longer fires. A null or false
 * emission leaves the timer running.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimeoutCancelObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomEnterMonitor room;

    public TimeoutCancelObserver(RoomEnterMonitor room) {
        this.room = room;
    }

    @Override
    public void onChanged(Boolean cancel) {
        if (PatchProxy.proxy(new Object[]{cancel}, this, changeQuickRedirect, false, 51610).isSupported) {
            return;
        }
        if (Boolean.TRUE.equals(cancel)) {
            room.timeoutHandler.removeMessages(2);
        }
    }
}
