/*
 * Base class for Runnable tasks posted on an Android Handler, holding the handler together with a
 * first delay and a repeat interval that subclasses pass to scheduleNext.
 */
package app.schedule;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 主要是延迟任务
 */
public abstract class DelayedTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler handler;
    public final long initialDelay;
    public final long intervalMillis;

    public DelayedTask(Handler handler, long initialDelay, long intervalMillis) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.intervalMillis = intervalMillis;
    }

    public void scheduleNext(long timeInMills) {
        if (PatchProxy.proxy(new Object[]{new Long(timeInMills)}, this, changeQuickRedirect, false, 101840).isSupported) {
            return;
        }
        // Any value of zero or less posts the task to run as soon as the handler reaches it;
        // 15000, for example, posts it 15 seconds later.
        if (timeInMills > 0) {
            handler.postDelayed(this, timeInMills);
        } else {
            handler.post(this);
        }
    }
}
