/*
 * Base for prioritized tasks that can also post delayed work to one shared dispatcher through a
 * handler on the main looper. Tasks sort by priority, highest first, then by lower sequence.
 * handleMsg maps message code 0 to dispatcher.flush and code 1 to dispatcher.cancelFlush.
 * rescheduleFlush posts code 0, and the two cancel methods remove a queued message.
 */
package app.task.scheduler;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract task wrapper..
 *
 */
public abstract class AbstractTask implements Task, Runnable, Comparable,
        WeakHandler.IHandler {
    /**
     * When Robust has a patch for a method, PatchProxy.proxy reports isSupported and the method
     * returns early, or returns the patch's result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so messages handled by any task act on the same dispatcher.
     */
    public static Dispatcher dispatcher = Dispatcher.create();
    public final Priority    priority;
    public final String      name;
    public int               sequence;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public WeakHandler       handler = new WeakHandler(Looper.getMainLooper(), this);

    public AbstractTask(String name, Priority priority) {
        this.priority = priority;
        // When StringUtils reports the name empty, the concrete class's simple name is used
        // instead.
        this.name = StringUtils.isEmpty(name) ? this.getClass()
                .getSimpleName() : name;
    }

    @Override
    public void run() {
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    public void cancelFlush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116926).isSupported) {
            return;
        }
        handler.removeMessages(1);
    }

    /**
     * Removes the pending flush message.
     *
     */
    public void cancelPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116931).isSupported) {
            return;
        }
        handler.removeMessages(0);
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116930).isSupported) {
            return;
        }
        // One-way flag: nothing here clears it, and repeated calls leave it true.
        cancelled.compareAndSet(false, true);
    }

    @Override
    public int compareTo(Object another) {
        Task other = (Task) another;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 116932);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Priority a = priority;
        Priority b = other.getPriority();
        // A null priority on either side ranks as NORMAL.
        a = a == null ? Priority.NORMAL : a;
        b = b == null ? Priority.NORMAL : b;
        // Example: this HIGH (ordinal 2) against other LOW (ordinal 0) gives 0 - 2 = -2, so the
        // higher priority sorts first; with equal priorities, sequences 3 and 7 give -4.
        if (a == b) {
            return this.sequence - other.getSequence();
        } else {
            // priority is declared from low to high, reversed.
            return b.ordinal() - a.ordinal();
        }
    }

    public boolean isCancelled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116925);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cancelled.get();
    }

    public void rescheduleFlush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116933).isSupported) {
            return;
        }
        // Removing the queued message first makes calls within one second collapse into a single
        // flush, one second after the last call.
        cancelPending();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 116929).isSupported) {
            return;
        }
        // Throwables from the dispatcher are printed and swallowed, so they do not escape the
        // handler's message dispatch.
        try {
            switch (msg.what) {
                case 0:
                    dispatcher.flush();
                    break;
                case 1:
                    dispatcher.cancelFlush();
                    break;
                default:
                    break;
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }
}
