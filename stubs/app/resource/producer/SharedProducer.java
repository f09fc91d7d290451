// Stands in for the resource engine's shared producer (the engine is outside code): requests of the same key while one runs wait for that one's result.
package app.resource.producer;

import app.resource.CacheEntry;
import app.resource.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedProducer<T> implements Producer<T> {
    public final Producer<T> producer;
    private final Map<String, List<Consumer<T>>> running = new HashMap<>();

    public SharedProducer(Producer<T> producer) {
        this.producer = producer;
    }

    @Override
    public void produce(CacheEntry key, Consumer<T> consumer) {
        String name = key.getKey();
        synchronized (running) {
            List<Consumer<T>> waiting = running.get(name);
            if (waiting != null) {
                waiting.add(consumer);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(consumer);
            running.put(name, waiting);
        }
        producer.produce(key, new Consumer<T>() {
            @Override
            public void onSuccess(CacheEntry entry, T result) {
                for (Consumer<T> c : finish(name)) c.onSuccess(entry, result);
            }

            @Override
            public void onFailure(CacheEntry entry, Throwable error) {
                for (Consumer<T> c : finish(name)) c.onFailure(entry, error);
            }
        });
    }

    private List<Consumer<T>> finish(String name) {
        synchronized (running) {
            List<Consumer<T>> waiting = running.remove(name);
            return waiting != null ? waiting : new ArrayList<Consumer<T>>();
        }
    }
}
