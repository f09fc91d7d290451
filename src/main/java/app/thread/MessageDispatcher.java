/*
 * Runs posted Runnables on its own looper thread and parks them while that thread's Handler does
 * not exist yet. post and postDelayed wrap a runnable in a Message with an absolute uptime
 * deadline. Before the handler exists, enqueue parks that message in timedQueue; after that, it
 * sends it straight to the handler. After start, the thread creates the handler under lock and
 * posts a FlushTask that sends the parked messages on. removeCallbacks clears a runnable from the
 * parked queues and from the live handler.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.SettingItem2;
import app.util.AbTestDialog;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null runnable matches null entries and messages without a callback; a non-null runnable
     * matches only an equal callback.
     */
    public static final AbTestDialog.Matcher<TimedMessage, Runnable> timedMatcher = new AbTestDialog.Matcher<TimedMessage, Runnable>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // app.util.AbTestDialog.Matcher
        public boolean matches(TimedMessage timedMessage, Runnable runnable) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{timedMessage, runnable}, this, changeQuickRedirect, false, 94407);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (runnable == null) {
                if (timedMessage == null) {
                    return true;
                }
                Message message = timedMessage.message;
                return message == null || message.getCallback() == null;
            } else if (timedMessage == null) {
                return false;
            } else {
                Message message2 = timedMessage.message;
                return message2 != null && runnable.equals(message2.getCallback());
            }
        }
    };
    /**
     * Applies the same rule as timedMatcher directly to a Message.
     */
    public static final AbTestDialog.Matcher<Message, Runnable> messageMatcher = new AbTestDialog.Matcher<Message, Runnable>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // app.util.AbTestDialog.Matcher
        public boolean matches(Message message, Runnable runnable) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, runnable}, this, changeQuickRedirect, false, 94408);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (runnable == null) {
                return message == null || message.getCallback() == null;
            } else if (message == null) {
                return false;
            } else {
                return runnable.equals(message.getCallback());
            }
        }
    };
    public final HandlerThread thread;
    /**
     * Null until onLooperPrepared runs; volatile so that caller threads see the assignment, and
     * enqueue repeats its null check under lock.
     */
    public volatile Handler handler = null;
    /**
     * Concurrent because caller threads add to it while the looper thread drains it.
     */
    public final Queue<TimedMessage> timedQueue = new ConcurrentLinkedQueue<>();
    public final Queue<Message> messageQueue = new ConcurrentLinkedQueue<>();
    /**
     * The handler is assigned under this lock, and messages are parked only while it is null under
     * the same lock, so every parked message is already queued when the FlushTask drains.
     */
    public final Object lock = new Object();

    /**
     * Posted once as the first task on the new handler; it sends on messageQueue first, then
     * timedQueue.
     */
    public class FlushTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private void emptyMessageQueue() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94410).isSupported) {
                return;
            }
            while (!MessageDispatcher.this.messageQueue.isEmpty()) {
                synchronized (MessageDispatcher.this.lock) {
                    if (MessageDispatcher.this.handler != null) {
                        // Each send goes ahead of everything pending, so these messages run in the
                        // reverse of their polling order.
                        MessageDispatcher.this.handler.sendMessageAtFrontOfQueue(MessageDispatcher.this.messageQueue.poll());
                    }
                }
            }
        }

        private void emptyTimedQueue() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94411).isSupported) {
                return;
            }
            while (!MessageDispatcher.this.timedQueue.isEmpty()) {
                synchronized (MessageDispatcher.this.lock) {
                    TimedMessage timedMessage = MessageDispatcher.this.timedQueue.poll();
                    if (MessageDispatcher.this.handler != null) {
                        // The deadline was fixed at enqueue, so a message parked at uptime 1000
                        // with a 500 ms delay is sent for 1500, even if this flush runs at 1200.
                        MessageDispatcher.this.handler.sendMessageAtTime(timedMessage.message, timedMessage.time);
                    }
                }
            }
        }

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94409).isSupported) {
                return;
            }
            emptyMessageQueue();
            emptyTimedQueue();
        }
    }

    public class LooperThread extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LooperThread(String str) {
            super(str);
        }

        @Override // android.os.HandlerThread
        public void onLooperPrepared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94412).isSupported) {
                return;
            }
            super.onLooperPrepared();
            synchronized (MessageDispatcher.this.lock) {
                // With no looper argument, Handler binds to this thread's just-prepared looper;
                // once it is assigned, enqueue stops parking.
                MessageDispatcher.this.handler = new Handler();
            }
            MessageDispatcher.this.handler.post(new FlushTask());
            // keep the looper running even if a message throws
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable th) {
                    // The throwable is reported under the tag apm_error, and the loop then
                    // resumes.
                    SettingItem2.getInstance().reportException(th, "apm_error");
                }
            }
        }
    }

    public static class TimedMessage {
        public Message message;
        public long time;

        public TimedMessage(Message message, long j2) {
            this.message = message;
            this.time = j2;
        }
    }

    public MessageDispatcher(String str) {
        // Only builds the thread; nothing is delivered until start is called, and messages posted
        // before then are parked.
        this.thread = new LooperThread(str);
    }

    public final Message obtainMessage(Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 94425);
        if (proxy.isSupported) {
            return (Message) proxy.result;
        }
        // Before the looper is ready the handler is null, so the message has no target yet;
        // Handler.sendMessageAtTime sets it when the flush sends the message.
        return Message.obtain(this.handler, runnable);
    }

    public final boolean post(Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 94414);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return enqueue(obtainMessage(runnable), 0L);
    }

    public final boolean postDelayed(Runnable runnable, long j2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable, new Long(j2)}, this, changeQuickRedirect, false, 94415);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return enqueue(obtainMessage(runnable), j2);
    }

    public final void removeCallbacks(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 94427).isSupported) {
            return;
        }
        // A runnable may sit in the parked queues or already in the handler, so both are cleared.
        if (!this.timedQueue.isEmpty() || !this.messageQueue.isEmpty()) {
            AbTestDialog.removeMatching(this.timedQueue, runnable, timedMatcher);
            AbTestDialog.removeMatching(this.messageQueue, runnable, messageMatcher);
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    public final boolean enqueue(Message message, long j2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, new Long(j2)}, this, changeQuickRedirect, false, 94432);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Negative delays are clamped: postDelayed(r, -50) at uptime 1000 gives deadline 1000, the
        // same as post.
        if (j2 < 0) {
            j2 = 0;
        }
        long uptimeMillis = j2 + SystemClock.uptimeMillis();
        // A second patch hook, given the computed deadline, can take over the send.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{message, new Long(uptimeMillis)}, this, changeQuickRedirect, false, 94420);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        // until the looper thread has created its handler, messages wait in the queue
        if (this.handler == null) {
            synchronized (this.lock) {
                // Checked again under lock, because the looper thread may have assigned the
                // handler since the first check.
                if (this.handler == null) {
                    this.timedQueue.add(new TimedMessage(message, uptimeMillis));
                    return true;
                }
            }
        }
        // Returns the handler's result; parking always reports true.
        return this.handler.sendMessageAtTime(message, uptimeMillis);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94418).isSupported) {
            return;
        }
        // A thread can be started only once; a second call throws IllegalThreadStateException.
        this.thread.start();
    }
}
