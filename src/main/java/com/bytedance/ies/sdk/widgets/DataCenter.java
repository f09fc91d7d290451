package com.bytedance.ies.sdk.widgets;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's shared data: widgets put values under string keys and observe the keys they
 * care about. A put reaches the key's observers on the main thread, in the order they subscribed.
 */
public class DataCenter extends k.o.f0 {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<Observer<KVData>>> observers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LifecycleOwner lifecycleOwner;

    public static DataCenter create() {
        return new DataCenter();
    }

    public static DataCenter create(ViewModelProvider viewModelProvider, LifecycleOwner lifecycleOwner) {
        DataCenter dataCenter = new DataCenter();
        dataCenter.lifecycleOwner = lifecycleOwner;
        return dataCenter;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** {@code data} when it is not null, else {@code defaultValue}. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object data, T defaultValue) {
        return data != null ? (T) data : defaultValue;
    }

    public boolean has(String key) {
        synchronized (values) {
            return values.containsKey(key);
        }
    }

    /** The value under {@code key}, or null when none was put. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        synchronized (values) {
            return (T) values.get(key);
        }
    }

    /** The value under {@code key}, or {@code defaultValue} when none (or null) was put. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        synchronized (values) {
            Object value = values.get(key);
            return value != null ? (T) value : defaultValue;
        }
    }

    /** Stores {@code value} under {@code key} and tells the key's observers. */
    public DataCenter put(String key, Object value) {
        synchronized (values) {
            values.put(key, value);
        }
        final KVData data = new KVData(key, value);
        final List<Observer<KVData>> targets;
        synchronized (observers) {
            List<Observer<KVData>> list = observers.get(key);
            if (list == null || list.isEmpty()) {
                return this;
            }
            targets = new ArrayList<>(list);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyAll(targets, data);
        } else {
            mainHandler.post(() -> notifyAll(targets, data));
        }
        return this;
    }

    /**
     * Stores {@code value} under {@code key} later, on the main loop's next turn, so that the
     * key's observers are told after the current work is done.
     */
    public DataCenter lazyPut(final String key, final Object value) {
        mainHandler.post(() -> put(key, value));
        return this;
    }

    private static void notifyAll(List<Observer<KVData>> targets, KVData data) {
        for (Observer<KVData> observer : targets) {
            observer.onChanged(data);
        }
    }

    public DataCenter observe(String key, Observer<KVData> observer) {
        return observe(key, observer, false);
    }

    /**
     * Subscribes {@code observer} to {@code key}; with {@code notifyNow} it also gets the current
     * value at once, when there is one.
     */
    public DataCenter observe(String key, Observer<KVData> observer, boolean notifyNow) {
        if (key == null || observer == null) {
            return this;
        }
        synchronized (observers) {
            List<Observer<KVData>> list = observers.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                observers.put(key, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
        if (notifyNow && has(key)) {
            observer.onChanged(new KVData(key, get(key)));
        }
        return this;
    }

    public DataCenter observeForever(String key, Observer<KVData> observer) {
        return observe(key, observer, false);
    }

    /** Unsubscribes {@code observer} from every key. */
    public DataCenter removeObserver(Observer<KVData> observer) {
        synchronized (observers) {
            for (List<Observer<KVData>> list : observers.values()) {
                list.remove(observer);
            }
        }
        return this;
    }

    public DataCenter removeObserver(String key, Observer<KVData> observer) {
        synchronized (observers) {
            List<Observer<KVData>> list = observers.get(key);
            if (list != null) {
                list.remove(observer);
            }
        }
        return this;
    }
}
