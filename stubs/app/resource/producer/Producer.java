// Stands in for the resource engine's producer (the engine is outside code): fetches a resource and hands the result to a consumer.
package app.resource.producer;

import app.resource.CacheEntry;
import app.resource.Consumer;

public interface Producer<T> {
    void produce(CacheEntry key, Consumer<T> consumer);
}
