/*
 * Runs on the buffer thread and drives the merge-then-flush cycle for one BufferHandler. A what-2
 * message merges its input into the pending value and, when it flips flushing from false to true,
 * schedules one what-1 message after delayMs. A what-1 message offers pending to the acceptor:
 * acceptance clears pending and flushing, while refusal posts the same message again after the
 * same delay.
 */
package app.network.trace;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BufferWorkerHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BufferHandler buffer;

    public BufferWorkerHandler(BufferHandler bufferHandler, Looper looper) {
        super(looper);
        this.buffer = bufferHandler;
    }

    // what 1 tries to flush the pending data, what 2 merges a new input into it
    @Override
    public void handleMessage(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 28581).isSupported) {
            if (message != null && message.what == 1) {
                BufferHandler bufferHandler = this.buffer;
                Object pending = bufferHandler.pending;
                BufferHandler.Acceptor acceptor = bufferHandler.acceptor;
                // When acceptor or pending is null no retry is posted and flushing is left set.
                if (acceptor != null && pending != null) {
                    if (acceptor.accept(pending)) {
                        this.buffer.pending = null;
                        // Clearing pending first lets the next merge start from null and schedule
                        // a fresh flush.
                        this.buffer.flushing.compareAndSet(true, false);
                        return;
                    }
                    BufferHandler retryBuffer = this.buffer;
                    // Refused data stays in pending; with delayMs 5000 the acceptor is offered it
                    // again every 5 s while new inputs keep merging in.
                    retryBuffer.handler.sendEmptyMessageDelayed(1, retryBuffer.delayMs);
                }
            } else if (message.what == 2) {
                this.buffer.pending = this.buffer.merger.merge(message.obj, this.buffer.pending);
                // Only the merge that finds flushing false schedules a flush; later merges ride on
                // the one already queued.
                if (this.buffer.flushing.compareAndSet(false, true)) {
                    BufferHandler flushBuffer = this.buffer;
                    Handler handler = flushBuffer.handler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, flushBuffer.delayMs);
                    }
                }
            }
        }
    }
}
