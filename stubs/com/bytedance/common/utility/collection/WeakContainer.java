// Replaces the maker's weak container (com.bytedance.common.utility.collection.WeakContainer): a set
// that holds its elements weakly, so a listener that is no longer used elsewhere drops out of it.
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WeakContainer<E> implements Iterable<E> {
    private final Map<E, Boolean> map = new WeakHashMap<>();

    public synchronized boolean add(E element) {
        if (element == null) {
            return false;
        }
        return map.put(element, Boolean.TRUE) == null;
    }

    public synchronized boolean remove(E element) {
        return element != null && map.remove(element) != null;
    }

    public synchronized boolean isEmpty() {
        return map.isEmpty();
    }

    public synchronized void clear() {
        map.clear();
    }

    /** Iterates over a copy, so elements may be added or removed while iterating. */
    @Override
    public synchronized Iterator<E> iterator() {
        List<E> copy = new ArrayList<>(map.keySet());
        copy.removeAll(Collections.singleton(null));
        return copy.iterator();
    }
}
