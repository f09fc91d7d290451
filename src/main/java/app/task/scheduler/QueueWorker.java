package app.task.scheduler;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bytedance.common.utility.collection.WeakHandler;

import java.util.concurrent.BlockingQueue;

/**
 * A worker thread of the task scheduler: takes tasks from its queue, highest priority first, and
 * runs those that were not cancelled. Its main-thread handler carries the delayed flushes (message
 * 0: flush the dispatcher).
 */
public class QueueWorker extends Thread implements WeakHandler.IHandler {

    public final BlockingQueue<Task> queue;
    /** The tag its failures are logged under. */
    public final String monitor;
    public final Dispatcher dispatcher = AbstractTask.dispatcher;
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public QueueWorker(BlockingQueue<Task> queue, String name, String monitor) {
        super(name);
        this.queue = queue;
        this.monitor = monitor;
    }

    @Override
    public void run() {
        while (true) {
            Task task;
            try {
                task = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (task instanceof AbstractTask) {
                AbstractTask abstractTask = (AbstractTask) task;
                if (abstractTask.isCancelled() || !abstractTask.started.compareAndSet(false, true)) {
                    continue;
                }
            }
            if (task instanceof Runnable) {
                try {
                    ((Runnable) task).run();
                } catch (Throwable t) {
                    Log.e(monitor, "task failed", t);
                }
            }
        }
    }

    public void cancelTask(AbstractTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    public void cancelFlush() {
        handler.removeMessages(0);
    }

    public void rescheduleFlush() {
        cancelFlush();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 0 && dispatcher != null) {
            dispatcher.flush();
        }
    }
}
