package app.live.common2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners of a room list (the room pager's adapter) that the list changed: rooms were
 * added, removed or replaced.
 */
public class ListChangeNotifier {

    /** Called after the list changed; the room pager's adapter refreshes its pages. */
    public interface Listener {
        void onListChanged();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        for (Listener listener : listeners) {
            listener.onListChanged();
        }
    }
}
