/*
 * Wraps a runnable with the keys a priority queue sorts by: CacheDataContext's
 * PriorityBlockingQueue orders waiting tasks through compareTo, and run does nothing when the
 * runnable is null.
 */
package app.download.queue;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A queued piece of work: higher priorities run first, then lower orders, then earlier submissions.
 */
public class Task implements Runnable, Comparable<Task> {
    /**
     * Shared by every task, so each new task gets a larger sequence, which breaks ties in
     * submission order.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();
    public final String name;
    public final TaskDispatcher.TaskPriority priority;
    public final int order;
    public final Runnable runnable;
    public final boolean isStreaming;
    private final long sequence = SEQUENCE.getAndIncrement();

    public Task(String name, TaskDispatcher.TaskPriority priority, int order, Runnable runnable, boolean isStreaming) {
        this.name = name;
        this.priority = priority;
        this.order = order;
        this.runnable = runnable;
        this.isStreaming = isStreaming;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public int compareTo(Task other) {
        // Reversed ordinals put higher priorities first: this HIGH (2) against other LOW (0) gives
        // 0 - 2 = -2, so this runs earlier; both priorities must be non-null.
        int byPriority = other.priority.ordinal() - priority.ordinal();
        if (byPriority != 0) {
            return byPriority;
        }
        if (order != other.order) {
            return order < other.order ? -1 : 1;
        }
        return Long.compare(sequence, other.sequence);
    }
}
