// Stands in for the resource engine's producer source (the engine is outside code): the producer that fetches a request of a store.
package app.resource.producer;

import app.resource.CacheEntry;
import app.resource.ResourceStore;

public interface ProducerProvider<T> {
    Producer<T> getProducer(CacheEntry request, ResourceStore store);
}
