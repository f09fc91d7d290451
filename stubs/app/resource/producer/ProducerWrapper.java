// Stands in for the resource engine's producer wrapper (the engine is outside code): hands each request on to the wrapped producer.
package app.resource.producer;

import app.resource.CacheEntry;
import app.resource.Consumer;

public class ProducerWrapper<T> implements Producer<T> {
    public final Producer<T> producer;

    public ProducerWrapper(Producer<T> producer) {
        this.producer = producer;
    }

    @Override
    public void produce(CacheEntry key, Consumer<T> consumer) {
        producer.produce(key, consumer);
    }
}
