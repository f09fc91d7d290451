/*
 * A synchronized map holding one value per key. put replaces any earlier value and clear removes
 * the key.
 */
package app.paging.cache;

import java.util.HashMap;
import java.util.Map;

public class ExtraCache<K, V> {
    private final Map<K, V> values = new HashMap<>();

    public synchronized V get(K key) {
        return values.get(key);
    }

    public synchronized void put(K key, V value) {
        values.put(key, value);
    }

    public synchronized void clear(K key) {
        values.remove(key);
    }
}
