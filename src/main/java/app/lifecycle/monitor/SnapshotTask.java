/*
 * Runnable that carries a registry, a timestamp and a long array; when run, it only checks the
 * registry's listener.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SnapshotTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ListenerRegistry registry;
    public final long timestamp;
    public final long[] values;

    public SnapshotTask(ListenerRegistry listenerRegistry, long j, long[] jArr) {
        this.registry = listenerRegistry;
        this.timestamp = j;
        this.values = jArr;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93563).isSupported) {
            return;
        }
        // The cast throws ClassCastException for any Listener that is not a DefaultListener, and a
        // null listener ends in a NullPointerException.
        if ((ListenerRegistry.DefaultListener) this.registry.listener == null) {
            throw null;
        }
    }
}
