/*
 * Runnable that reports a foreground change with its timestamp, first to the dispatcher's notifier
 * and then to each FpsSession in the dispatcher's sessions list, in list order.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import perf.apm.core.render.fps.FpsSession;

public class NotifyListenersTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EventDispatcher owner;
    public final long timestamp;
    public final boolean foreground;

    public NotifyListenersTask(EventDispatcher eventDispatcher, long j, boolean z) {
        this.owner = eventDispatcher;
        this.timestamp = j;
        this.foreground = z;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93552).isSupported) {
            return;
        }
        this.owner.notifier.onForegroundChanged(this.timestamp, this.foreground);
        // The size is read again on each pass, so the loop follows the list's current length.
        for (int i = 0; i < this.owner.sessions.size(); i++) {
            EventDispatcher eventDispatcher = this.owner;
            FpsSession fpsSession = eventDispatcher.sessions.get(i);
            long j = this.timestamp;
            boolean z = this.foreground;
            if (fpsSession != null) {
                // A Robust redirect on each session may take over the call; otherwise the
                // timestamp and flag go straight to that session's frameStats.
                if (!PatchProxy.proxy(new Object[]{new Long(j), new Byte(z ? (byte) 1 : 0)}, fpsSession, FpsSession.changeQuickRedirect, false, 94546).isSupported) {
                    fpsSession.frameStats.onForegroundChanged(j, z);
                }
            } else {
                // A null entry ends the loop with a NullPointerException, and later sessions are
                // not notified.
                throw null;
            }
        }
    }
}
