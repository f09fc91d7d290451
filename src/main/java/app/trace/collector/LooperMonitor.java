/*
 * Hooks Looper message logging so that each dispatched message drives a set of collectors: start
 * builds a Printer, registers it through LooperPrinterUtils, and the Printer routes lines
 * beginning with '>' or '<' into dispatch. dispatch stamps the shared CollectorBase times, then
 * starts or stops each registered listener and the activeListener based on their ok() and enabled
 * flags. While pending is set, dispatch also sums its own run time and hands that total to the
 * reporter through AsyncExecutor. Listeners are added or removed at any time through the
 * copy-on-write list.
 */
package app.trace.collector;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import app.monitor.looper.CostReportTask;
import app.monitor.looper.LooperCostMonitor;
import app.monitor.thread.pool.executor.AsyncExecutor;

import com.bytedance.common.utility.LooperPrinterUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于监听 Loop 状态变化，当前本质是拦截 Looper 的 Printer，监听消息开始与结束
 */
public class LooperMonitor {
    public static volatile boolean enabled;
    public static Printer printer;
    public static final CopyOnWriteArrayList<CollectorBase> listeners = new CopyOnWriteArrayList<>();
    public static CollectorBase activeListener;
    public static volatile Reporter reporter;

    /**
     * When true, dispatch measures its own overhead until the next report, then clears this flag.
     */
    public static volatile boolean pending = false;

    public static long costNanos = 0L;
    public static int counter = 0;

    public interface Reporter {
    }

    public static void start() {
        if (enabled) {
            return;
        }
        enabled = true;
        printer = new Printer() {
            @Override
            public void println(String x) {
                if (TextUtils.isEmpty(x)) {
                    return;
                }
                // '>' 表示消息开始分发，'<' 表示分发结束
                if (x.charAt(0) == '>') {
                    dispatch(true, x);
                } else if (x.charAt(0) == '<') {
                    dispatch(false, x);
                }
            }
        };

        LooperPrinterUtils.init();
        LooperPrinterUtils.addMessageLogging(printer);
    }

    public static void addListener(CollectorBase listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void dispatch(boolean inStart, String log) {
        long start = System.nanoTime();

        // startTime gets monotonic time in milliseconds (5,000,000,000 ns gives 5000), while
        // endTime gets this thread's CPU time in milliseconds, so the two come from different
        // clocks.
        CollectorBase.startTime = start / 1000000;
        CollectorBase.endTime = SystemClock.currentThreadTimeMillis();

        if (inStart) {

            // activeListener starts before the listener loop and stops after it, so it brackets
            // every other listener's work for the message.
            if (activeListener != null && activeListener.ok()) {
                activeListener.start(log);
            }
        }
        boolean listenerEnabled;

        for (int i = 0; i < listeners.size(); i++) {
            CollectorBase listener = listeners.get(i);
            if (listener == null) continue;
            listenerEnabled = listener.ok();
            if (listenerEnabled) {
                if (inStart) {
                    if (!listener.enabled) {
                        listener.start(log);
                    }
                } else {
                    if (listener.enabled) {
                        listener.stop(log);
                    }
                }
            } else {
                // A listener whose ok() became false is still stopped at message end, with an
                // empty log, so it does not stay started.
                if (!inStart && listener.enabled) {
                    listener.stop("");
                }
            }

        }
        if (!inStart && activeListener != null && activeListener.ok()) {
            activeListener.stop("");
        }

        if (pending) {
            costNanos += System.nanoTime() - start;
            // Post-increment compares the old value, so with counter starting at 0 the report
            // fires on the 1001st measured dispatch.
            if (counter++ >= 1000) {
                if (reporter != null) {
                    // 异步上报累计的分发耗时
                    LooperCostMonitor.CostReporter costReporter = (LooperCostMonitor.CostReporter) reporter;
                    AsyncExecutor.execute(new CostReportTask(costReporter, costNanos));
                }
                counter = 0;
                costNanos = 0;
                pending = false;
            }
        }
    }

    public static void removeListener(CollectorBase listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

}
