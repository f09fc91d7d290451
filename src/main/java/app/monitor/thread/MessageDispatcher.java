/*
 * Runs a HandlerThread and accepts runnables before its Handler exists. Until the looper is ready,
 * messages are parked in pendingMessages with their absolute due time. Once the handler is created
 * under lock, a QueueDrainer moves the parked messages into the real queue. removeCallbacks clears
 * a runnable both from the parked queues and from the handler. The looper is re-entered after any
 * exception, so the thread keeps serving messages.
 */
package app.monitor.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.monitor.util.QueueUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 基于HandlerThread，提供消息分发
 *
 * 线程始终存活
 */
public class MessageDispatcher {
    public final Queue<DelayedMessage> pendingMessages =
            new ConcurrentLinkedQueue<DelayedMessage>();
    public final Queue<Message> frontMessages = new
            ConcurrentLinkedQueue<Message>();

    /**
     * Volatile because sendAtTime reads it without the lock from caller threads.
     */
    public volatile Handler handler;
    public final Object lock = new Object();

    public class LooperThread extends HandlerThread {
        public LooperThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (lock) {
                // Assigned under lock so that sendAtTime either sees null under the same lock and
                // parks the message, or sees the handler; a parked message is therefore always in
                // the queue before the drainer below is posted.
                handler = new Handler();
            }

            handler.post(new QueueDrainer());
            // An exception escaping a callback ends Looper.loop; looping again keeps the thread
            // alive, and onLooperPrepared never returns.
            for (; ; ) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                    // 忽略异常，重新进入消息循环
                }
            }
        }
    }

    /**
     * For removeCallbacks: with a null runnable it matches entries with no callback; otherwise it
     * matches entries whose callback equals r.
     */
    public static final QueueUtils.Matcher<DelayedMessage,
            Runnable> pendingFilter = new
            QueueUtils.Matcher<DelayedMessage, Runnable>() {
                @Override
                public boolean matches(DelayedMessage m, Runnable r) {
                    if (r == null) {
                        return m == null || m.message == null || m.message.getCallback() == null;
                    } else {
                        return m != null && m.message != null &&
                                r.equals(m.message.getCallback());
                    }
                }
            };

    public static final QueueUtils.Matcher<Message,
            Runnable> messageFilter = new
            QueueUtils.Matcher<Message, Runnable>() {
                @Override
                public boolean matches(Message m, Runnable r) {
                    if (r == null) {
                        return m == null || m.getCallback() == null;
                    } else {
                        return m != null && r.equals(m.getCallback());
                    }
                }
            };

    public class QueueDrainer implements Runnable {
        @Override
        public void run() {
            // 先drain frontMessages
            {
                // Front messages are placed ahead of everything already queued, and they are
                // drained before the pending ones.
                while (!frontMessages.isEmpty()) {
                    Handler h = handler;
                    if (h != null) {
                        h.sendMessageAtFrontOfQueue(frontMessages.poll());
                    }
                }
            }

            // 再drain pendingMessages
            while (!pendingMessages.isEmpty()) {
                DelayedMessage m =
                        pendingMessages.poll();
                Handler h = handler;
                if (h != null) {
                    // Messages keep the due time computed when they were enqueued, so a delay
                    // counts from enqueue, not from draining; overdue ones run at once.
                    h.sendMessageAtTime(m.message, m.time);
                }
            }
        }
    }

    public MessageDispatcher(String name) {
        thread = new LooperThread(name);
    }

    public final HandlerThread thread;
    public void start() {
        thread.start();
    }


    /**
     * handler may still be null here; such a message stays parked and is handed to the handler
     * later by the drainer.
     */
    public final Message obtainMessage(Runnable r) {
        return Message.obtain(handler, r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return enqueue(obtainMessage(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        {
            // 快路径，如果此时未drain或pending，则无需进行 clean
            boolean shouldClean = !pendingMessages.isEmpty() ||
                    !frontMessages.isEmpty();

            // Both parked queues and the handler's queue must be cleared, because a runnable may
            // sit in either depending on when it was posted.
            if (shouldClean) {
                QueueUtils.removeMatching(pendingMessages, r, pendingFilter);
                QueueUtils.removeMatching(frontMessages, r, messageFilter);
            }
        }

        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(r);
        }
    }


    public static class DelayedMessage {
        public long time;
        public Message message;

        public DelayedMessage(Message m, long t) {
            message = m;
            time = t;
        }
    }

    public final boolean enqueue(Message message, long delay) {
        // Negative delays are clamped to zero. Example: delay 30000 at uptime 1000 gives due time
        // 31000, on the uptime clock, which does not advance during deep sleep.
        if (delay < 0) delay = 0;

        long time = SystemClock.uptimeMillis() + delay;
        return sendAtTime(message, time);
    }

    private boolean sendAtTime(Message message, long time) {
        if (handler == null) {
            // The second null check under lock closes the race with handler creation.
            synchronized (lock) {
                if (handler == null) {
                    return pendingMessages.add(new DelayedMessage(message,
                            time));
                }
            }
        }
        return handler.sendMessageAtTime(message, time);
    }

    /**
     * Runs r on the dispatcher thread as soon as possible, or once the looper is ready if the
     * handler does not exist yet.
     */
    public void post(Runnable r) {
        enqueue(obtainMessage(r), 0);
    }


}
