/*
 * Collects small, deduplicated samples of string pairs and records in one process-wide instance,
 * and counts how often values were present or empty. Both adders use the same busy flag through
 * compare-and-set. If the flag is held, a concurrent call returns without recording anything
 * instead of waiting. Each sample set stops growing at 30 entries.
 */
package app.stats;

import android.text.TextUtils;
import android.util.Pair;

import app.monitor.EventReporter.EventChannel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogCollector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked creation in getInstance shows other threads a fully
     * built object.
     */
    public static volatile LogCollector instance;
    // Busy flag: an update is skipped while another one is in progress.
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public final HashSet<String> firstValues = new HashSet<>();
    public final HashSet<String> secondValues = new HashSet<>();
    public long emptySecondCount = 0;
    public long secondCount = 0;
    public long emptyFirstCount = 0;
    public long firstCount = 0;
    public long skippedCount = 0;
    public long reservedCount = 0;
    /**
     * Duplicate pairs collapse in the set, so they neither grow it nor count as dropped.
     */
    public final HashSet<Pair<String, String>> pairs = new HashSet<>();
    public final HashSet<String> tags = new HashSet<>();
    public int droppedPairCount = 0;
    public final EventChannel messageType = EventChannel.TEXT_MESSAGE;

    public static LogCollector getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7431);
        if (proxy.isSupported) {
            return (LogCollector) proxy.result;
        }
        // Checked again inside the class lock, so two threads racing here still create only one
        // instance.
        if (instance == null) {
            synchronized (LogCollector.class) {
                if (instance == null) {
                    instance = new LogCollector();
                }
            }
        }
        return instance;
    }

    public void addPair(String first, String second) {
        if (PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 7434).isSupported) {
            return;
        }
        addTaggedPair(first, second, "");
    }

    public void addTaggedPair(String first, String second, String tag) {
        if (PatchProxy.proxy(new Object[]{first, second, tag}, this, changeQuickRedirect, false, 7433).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return;
        }
        if (!this.lock.compareAndSet(false, true)) {
            return;
        }
        // Example: with 30 pairs held, a new pair only raises droppedPairCount, and its tag is not
        // kept even if tags has room.
        if (this.pairs.size() < 30) {
            this.pairs.add(new Pair<>(first, second));
            if (!TextUtils.isEmpty(tag) && this.tags.size() < 30) {
                this.tags.add(tag);
            }
        } else {
            this.droppedPairCount++;
        }
        // Cleared at the end so the next adder can run; empty input returns before the flag is
        // taken.
        this.lock.set(false);
    }

    public void addRecord(String first, String second) {
        if (PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 7432).isSupported) {
            return;
        }
        if (!this.lock.compareAndSet(false, true)) {
            return;
        }
        // Each call raises one second counter and one first counter; for ("", "x"),
        // emptyFirstCount and secondCount each rise, and "x" is sampled if fewer than 30 are held.
        if (TextUtils.isEmpty(second)) {
            this.emptySecondCount++;
        } else {
            this.secondCount++;
            if (this.secondValues.size() < 30) {
                this.secondValues.add(second);
            }
        }
        if (TextUtils.isEmpty(first)) {
            this.emptyFirstCount++;
        } else {
            this.firstCount++;
            if (this.firstValues.size() < 30) {
                this.firstValues.add(first);
            }
        }
        this.lock.set(false);
    }
}
