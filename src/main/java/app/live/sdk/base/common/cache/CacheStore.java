/*
 * Every public accessor is synchronized on the store, so calls from different threads do not
 * interleave. get hands out a copy passed through listTransform, while save appends the merged
 * page to the stored list; the other methods read or change the stored list directly. Exceptions
 * from the three functions come back wrapped in IllegalStateException.
 */
package app.live.sdk.base.common.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.paging.cache.DataCache;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

/**
 * A feed item cache whose lists are kept under the int that keyFunction makes of each key (the
 * feed pages pass the data key's hash). Each saved page first goes through mergeFunction with the
 * key, the list held so far and its size (the drawer's interleave reorders both), and each list
 * read goes through listTransform with the key.
 */
public class CacheStore<K, V> extends DataCache<K, V> {

    /**
     * Distinct keys with the same int, e.g. two keys with equal hashes, share one list.
     */
    private final Map<Integer, List<V>> lists = new HashMap<>();

    private final Function<K, Integer> keyFunction;

    private final Function4<K, List<V>, Integer, List<V>, List<V>> mergeFunction;

    private final BiFunction<K, List<V>, List<V>> listTransform;

    public CacheStore(Function<K, Integer> keyFunction,
                      Function4<K, List<V>, Integer, List<V>, List<V>> mergeFunction,
                      BiFunction<K, List<V>, List<V>> listTransform) {
        this.keyFunction = keyFunction;
        this.mergeFunction = mergeFunction;
        this.listTransform = listTransform;
    }

    private Integer keyOf(K key) {
        try {
            return keyFunction.apply(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized List<V> get(K key) {
        List<V> list = lists.get(keyOf(key));
        // A missing key reads as an empty list; the copy keeps listTransform and the caller from
        // changing the stored list.
        List<V> copy = list == null ? Collections.<V>emptyList() : new ArrayList<>(list);
        try {
            return listTransform.apply(key, copy);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void save(K key, List<V> items) {
        Integer cacheKey = keyOf(key);
        List<V> list = lists.get(cacheKey);
        // A null items still leaves an empty list under the key.
        if (list == null) {
            list = new ArrayList<>();
            lists.put(cacheKey, list);
        }
        if (items != null) {
            List<V> page = new ArrayList<>(items);
            try {
                // mergeFunction sees the stored list itself and its size before the append; with
                // 10 held it gets 10, and whatever page it returns lands at the end.
                page = mergeFunction.apply(key, list, list.size(), page);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            list.addAll(page);
        }
    }

    @Override
    public synchronized int count(K key) {
        List<V> list = lists.get(keyOf(key));
        return list == null ? 0 : list.size();
    }

    @Override
    public synchronized V getItem(K key, int position) {
        List<V> list = lists.get(keyOf(key));
        // A negative or too-large position returns null rather than throwing.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public synchronized int indexOf(K key, V item) {
        List<V> list = lists.get(keyOf(key));
        // Position by equals; -1 when the key has no list or the list lacks the item.
        return list == null ? -1 : list.indexOf(item);
    }

    @Override
    public synchronized V find(K key, Predicate<V> predicate) {
        List<V> list = lists.get(keyOf(key));
        if (list != null) {
            for (V item : list) {
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized boolean remove(K key, V item) {
        List<V> list = lists.get(keyOf(key));
        // Drops only the first element equal to item.
        return list != null && list.remove(item);
    }

    @Override
    public synchronized void clear(K key) {
        lists.remove(keyOf(key));
    }

    @Override
    public synchronized void clear() {
        lists.clear();
    }
}
