/*
 * Runnable that removes one FpsSession from its EventDispatcher's sessions list when run,
 * mirroring AddListenerTask so that list changes can be queued as tasks.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import perf.apm.core.render.fps.FpsSession;

public class RemoveListenerTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EventDispatcher owner;
    public final FpsSession listener;

    public RemoveListenerTask(EventDispatcher eventDispatcher, FpsSession fpsSession) {
        this.owner = eventDispatcher;
        this.listener = fpsSession;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93554).isSupported) {
            return;
        }
        // List.remove drops only the first matching entry and leaves the list unchanged if there
        // is no match.
        this.owner.sessions.remove(this.listener);
    }
}
