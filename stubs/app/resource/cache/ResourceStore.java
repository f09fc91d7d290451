// Stands in for the resource download engine's store (the engine is outside code): where packages are kept and what fetches them.
package app.resource.cache;

public class ResourceStore {
    public final Paths paths;
    public final Fetcher fetcher;

    public ResourceStore(Paths paths, Fetcher fetcher) {
        this.paths = paths;
        this.fetcher = fetcher;
    }

    /** Where the packages lie: the cache root and the place of one entry's package. */
    public interface Paths {
        String root();

        String pathOf(CacheEntry entry);
    }

    /** Makes the download task of an entry. */
    public interface Fetcher {
        FetchTask createTask(CacheEntry entry, ResourceStore store);
    }

    /** One download; start returns at once and the work runs in the background. */
    public interface FetchTask {
        void start(CacheEntry entry, CacheManager cache);
    }
}
