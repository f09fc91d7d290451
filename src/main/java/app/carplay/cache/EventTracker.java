package app.carplay.cache;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's memory-trim registry for the image pipeline: the pipeline registers its caches here
 * (ImagePipelineConfig.setMemoryTrimmableRegistry), and the application tells it of memory
 * pressure with {@link #track}, which trims every registered cache by that type.
 */
public class EventTracker implements MemoryTrimmableRegistry {
    private static volatile EventTracker instance;

    private final CopyOnWriteArrayList<MemoryTrimmable> trimmables = new CopyOnWriteArrayList<>();

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        if (trimmable != null && !trimmables.contains(trimmable)) {
            trimmables.add(trimmable);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }

    /** Trims every registered cache for the given memory pressure. */
    public void track(MemoryTrimType type) {
        for (MemoryTrimmable trimmable : trimmables) {
            trimmable.trim(type);
        }
    }
}
