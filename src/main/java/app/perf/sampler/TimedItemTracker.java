/*
 * Keeps items in a concurrent map and, when timer ticks are at least ten minutes apart, sweeps
 * them over the window since the previous tick. Malformed items and items that finished before the
 * window are removed, items starting after the window are kept untouched, and the rest go to
 * processItem. Subclasses define what an overlapping item contributes.
 */
package app.perf.sampler;

import app.perf.core.collect.sampler.item.TimedItem;
import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于记录的数据跟踪抽象类。
 */
public abstract class TimedItemTracker<T extends TimedItem> implements LifecycleCallback {
    public long lastCheckTime;
    public ConcurrentHashMap<Integer, T> items = new ConcurrentHashMap<>();
    public String name;

    public boolean foreground;

    public TimedItemTracker(String name) {
        this.name = name;
        foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    @Override
    public void onTimer() {
        long now = System.currentTimeMillis();
        // The window start is the previous tick, or 0 on the first tick, so the first sweep covers
        // everything up to now.
        if (items.size() != 0 && now - lastCheckTime >= 10 * 60 * 1000) {
            expireItems(lastCheckTime, now);
        }
        lastCheckTime = now;
    }

    public void expireItems(long expiredBeginMillis, long expiredEndMillis) {
        // Removing through the iterator is allowed on a ConcurrentHashMap view. An endTime of 0
        // marks an item still running, so the first two checks pass over it.
        for (Iterator<Map.Entry<Integer, T>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, T> entry = it.next();
            T item = entry.getValue();
            // 异常情况
            if (0 < item.endTime && item.endTime < item.startTime) {
                it.remove();
                continue;
            }
            // 过时的情况
            if (0 < item.endTime && item.endTime < expiredBeginMillis) {
                it.remove();
                continue;
            }
            // 在统计区间结束之后才开始的情况
            if (expiredEndMillis < item.startTime) {
                continue;
            }
            // 在限制时间交集周期内计数
            processItem(item, expiredBeginMillis, expiredEndMillis);
        }
    }

    public abstract void processItem(T item, long expiredBeginMillis, long expiredEndMillis);
}
