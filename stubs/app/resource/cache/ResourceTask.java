// Stands in for the resource download engine's task record (the engine is outside code): one running download and its listeners.
package app.resource.cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceTask {
    public final CacheEntry entry;
    public final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();

    public ResourceTask(CacheEntry entry) {
        this.entry = entry;
    }
}
