package live.sdk.common.room.utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches a state of the room page for its listeners until it is stopped.
 */
public class StateWatcher {
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean stopped;

    public void stop() {
        stopped = true;
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** A listener of the watched state. */
    public interface Listener {
    }
}
