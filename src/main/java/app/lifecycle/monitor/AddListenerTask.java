/*
 * Runnable that adds one FpsSession to its EventDispatcher's sessions list when run, so the change
 * happens on whichever thread executes the task.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import perf.apm.core.render.fps.FpsSession;

public class AddListenerTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EventDispatcher owner;
    public final FpsSession listener;

    public AddListenerTask(EventDispatcher eventDispatcher, FpsSession fpsSession) {
        this.owner = eventDispatcher;
        this.listener = fpsSession;
    }

    @Override
    public void run() {
        // When a Robust patch reports this call as handled, the original add is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93553).isSupported) {
            return;
        }
        this.owner.sessions.add(this.listener);
    }
}
