/*
 * Collects inputs from any thread and folds them into one pending value on a dedicated background
 * thread, handing that value to an acceptor after a delay. add posts each non-null input as a
 * what-2 message to a BufferWorkerHandler bound to the thread's looper, which merges it and
 * schedules the flush. The flushing flag keeps at most one flush message scheduled at a time.
 */
package app.network.trace;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public class BufferHandler<Input, D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Acceptor<D> acceptor;
    public long delayMs;
    /**
     * True from the first merge that schedules a flush until the acceptor accepts the pending
     * value.
     */
    public AtomicBoolean flushing = new AtomicBoolean(false);
    public Handler handler;
    public Merger<Input, D> merger;
    /**
     * Merged value not yet accepted; the worker handler reads and writes it on the buffer thread.
     */
    public D pending;
    public HandlerThread thread;

    public interface Acceptor<D> {
        boolean accept(D d);
    }

    public interface Merger<Input, O> {
        O merge(Input input, O o);
    }

    public BufferHandler(long delayMs, Acceptor<D> acceptor, Merger<Input, D> merger) {
        HandlerThread handlerThread = new HandlerThread("BufferHandler");
        this.thread = handlerThread;
        this.delayMs = delayMs;
        this.acceptor = acceptor;
        this.merger = merger;
        // Starting the thread here lets getLooper in add return its looper, waiting if it is not
        // ready yet.
        handlerThread.start();
    }

    public void add(Input input) {
        Handler target;
        // The original body runs only when PatchProxy.proxy reports the call as unsupported,
        // meaning no Robust patch handled it.
        if (!PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 28583).isSupported) {
            // the worker handler is created lazily on the buffer thread's looper
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28582).isSupported && this.handler == null) {
                // Double-checked under the lock so concurrent first calls create only one handler.
                synchronized (this) {
                    if (this.handler == null) {
                        this.handler = new BufferWorkerHandler(this, this.thread.getLooper());
                    }
                }
            }
            // Null inputs are dropped, so the merger never receives a null input from add.
            if (!(input == null || (target = this.handler) == null)) {
                Message obtain = Message.obtain(target);
                obtain.what = 2;
                obtain.obj = input;
                obtain.sendToTarget();
            }
        }
    }
}
