/*
 * Holds one Listener, which starts as a DefaultListener, plus static instance and initialized
 * fields declared volatile so that other threads see their writes.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;

public class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public static volatile boolean initialized;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Listener listener = new DefaultListener();

    public interface Listener {
    }

    public static class DefaultListener implements Listener {
    }
}
