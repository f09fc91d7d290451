// Stands in for the resource engine's result callback (the engine is outside code): hears the result or the failure of one fetch.
package app.resource;

public interface Consumer<T> {
    void onSuccess(CacheEntry key, T result);

    void onFailure(CacheEntry key, Throwable error);
}
