/*
 * Base class for collectors that registers each instance with CollectorRegistry and takes a sink
 * from SinkFactory as it is built. The state field tracks the lifecycle: start moves it to 2
 * unless it is already destroyed, and pause sets it to 1. Subclasses must supply setLevel and may
 * override dump and dumpRange, which return null here.
 */
package app.trace.collector;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.trace.core.sink.Sink;
import app.trace.core.sink.SinkFactory;

public abstract class Collector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * running state
     * <p>
     * 0 initial, 1 paused, 2 started, negative means destroyed
     */
    public int state = 0;

    /**
     * the working level of this collector.
     */
    public int currentLevel = 1;

    /**
     * sink to collector data
     */
    public Sink sink;

    /**
     * the name of the collector.
     */
    public String name;

    public volatile boolean dirty = false;

    public Collector(int level, String name) {
        this.name = name;
        this.currentLevel = level;
        CollectorRegistry.getInstance().addCollector(this);
        sink = SinkFactory.get();
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114041)
                .isSupported) {
            return;
        }
        // A destroyed collector cannot be restarted; start throws instead of changing state.
        if (state < 0) {
            throw new IllegalStateException("collector has destroyed, can not start.");
        }
        state = 2;
    }


    public void pause() {
        // Sets 1 whatever the current state is, including a negative one.
        state = 1;
    }

    public abstract void setLevel(int level);

    public Pair<String, ?> dump() {
        return null;
    }

    public Pair<String, ?> dumpRange(long startTime, long endTime) {
        return null;
    }

}
