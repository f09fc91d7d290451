// Stands in for the maker's ByteSync SDK registry: keeps the observers per sync type; no sync service runs here, so nothing is pushed to them.
package sdk.bytesync;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ByteSyncRegistry {
    private static final Map<ByteSyncType, List<ByteSyncObserver>> OBSERVERS = new EnumMap<>(ByteSyncType.class);

    private ByteSyncRegistry() {
    }

    public static synchronized void register(ByteSyncType type, ByteSyncObserver observer) {
        List<ByteSyncObserver> list = OBSERVERS.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            OBSERVERS.put(type, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }
}
