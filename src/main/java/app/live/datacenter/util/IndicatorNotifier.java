package app.live.datacenter.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whoever waits for the room's top notice bar that the notice on it has finished (shown and
 * gone, or cleared). Waiters add a callback and remove it when they go; each finish runs every
 * callback once, in the order they were added.
 */
public final class IndicatorNotifier {
    public static final IndicatorNotifier INSTANCE = new IndicatorNotifier();

    private final List<Runnable> finishCallbacks = new ArrayList<>();

    private IndicatorNotifier() {
    }

    public synchronized void addFinishCallback(Runnable callback) {
        if (callback != null && !finishCallbacks.contains(callback)) {
            finishCallbacks.add(callback);
        }
    }

    public synchronized void removeFinishCallback(Runnable callback) {
        finishCallbacks.remove(callback);
    }

    /** The notice on the bar has finished; runs the waiting callbacks. */
    public void onMessageFinish() {
        List<Runnable> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(finishCallbacks);
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }
}
