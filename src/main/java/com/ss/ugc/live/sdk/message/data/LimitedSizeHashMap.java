package com.ss.ugc.live.sdk.message.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most maxSize entries, dropping the oldest entry when a new one overflows it. */
public class LimitedSizeHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LimitedSizeHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
