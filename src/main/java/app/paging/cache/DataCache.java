/*
 * Keeps a growing list of items per key, guarded by one lock. save appends pages, reads return
 * copies or single items, and clear drops one key or every key.
 */
package app.paging.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class DataCache<K, V> {
    private final Map<K, List<V>> lists = new HashMap<>();

    public synchronized List<V> get(K key) {
        List<V> list = lists.get(key);
        // Returns a copy, so callers can iterate while other threads append. An unknown key gives
        // an empty immutable list.
        return list == null ? Collections.<V>emptyList() : new ArrayList<>(list);
    }

    /**
     * Appends instead of replacing, so a refresh must call clear(key) first. A null items list
     * still creates an empty list for the key.
     */
    public synchronized void save(K key, List<V> items) {
        List<V> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        if (items != null) {
            list.addAll(items);
        }
    }

    public synchronized int count(K key) {
        List<V> list = lists.get(key);
        return list == null ? 0 : list.size();
    }

    public synchronized V getItem(K key, int position) {
        List<V> list = lists.get(key);
        // Unknown keys and out-of-range positions both give null. For example, position 3 of a
        // 3-item list gives null.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public synchronized int indexOf(K key, V item) {
        List<V> list = lists.get(key);
        return list == null ? -1 : list.indexOf(item);
    }

    public synchronized V find(K key, Predicate<V> predicate) {
        List<V> list = lists.get(key);
        if (list != null) {
            for (V item : list) {
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    public synchronized boolean remove(K key, V item) {
        List<V> list = lists.get(key);
        return list != null && list.remove(item);
    }

    public synchronized void clear(K key) {
        lists.remove(key);
    }

    public synchronized void clear() {
        lists.clear();
    }
}
