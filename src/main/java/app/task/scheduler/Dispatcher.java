package app.task.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The task scheduler's dispatcher: tasks wait in {@link #pending} until a flush hands them to the
 * priority queue that the worker thread takes from (AbstractTask orders them by priority, then by
 * sequence).
 */
public class Dispatcher {

    public final List<Task> pending = new ArrayList<>();
    public final PriorityBlockingQueue<Task> queue = new PriorityBlockingQueue<>();
    private QueueWorker worker;

    public static Dispatcher create() {
        return new Dispatcher();
    }

    /** Hands every waiting task to the queue and starts the worker thread the first time. */
    public void flush() {
        synchronized (pending) {
            queue.addAll(pending);
            pending.clear();
        }
        synchronized (this) {
            if (worker == null) {
                worker = new QueueWorker(queue, "TaskDispatcher", "task-scheduler");
                worker.start();
            }
        }
    }

    /** Drops the waiting tasks that were cancelled, so that the next flush leaves them out. */
    public void cancelFlush() {
        synchronized (pending) {
            for (int i = pending.size() - 1; i >= 0; i--) {
                Task task = pending.get(i);
                if (task instanceof AbstractTask && ((AbstractTask) task).isCancelled()) {
                    pending.remove(i);
                }
            }
        }
    }

    /** The worker's delayed flush: the cancelled tasks are dropped, the rest go to the queue. */
    public void flushPending() {
        cancelFlush();
        flush();
    }
}
