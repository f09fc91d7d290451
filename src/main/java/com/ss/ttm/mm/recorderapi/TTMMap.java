/*
 * Pairs an integer operation type with an insertion-ordered map of integer keys to values, and
 * flattens that map into one alternating key, value array.
 */
package com.ss.ttm.mm.recorderapi;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TTMMap {

    public Map<Integer, Object> map;
    public int operationType;

    public TTMMap(int type) {
        operationType = type;
        // LinkedHashMap keeps insertion order, so toArray emits pairs in the order keys were first
        // put; putting an existing key again replaces its value but keeps its place.
        map = new LinkedHashMap<>();
    }

    public Object get(int key) {
        return map.get(key);
    }

    public int getOperationType() {
        return operationType;
    }

    public void put(int key, Object value) {
        map.put(key, value);
    }

    public Object[] toArray() {
        Iterator iterator = map.entrySet().iterator();
        // Two slots per entry: putting keys 5 then 2 gives [5, v5, 2, v2]; an empty map gives an
        // empty array.
        Object[] args = new Object[map.size() * 2];
        int index = 0;
        while (iterator.hasNext()) {
            Map.Entry<Integer, Object> item = (Map.Entry<Integer, Object>) iterator.next();
            args[index++] = item.getKey();
            args[index++] = item.getValue();
        }
        return args;
    }
}
