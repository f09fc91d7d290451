/*
 * Holds a shared static instance with a single-thread executor, a LinkedList of strings and a lock
 * object; RemoveItemsTask synchronizes on lock before changing the queue.
 */
package app.common.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TaskQueue instance = new TaskQueue();
    public final Object lock = new Object();
    public ExecutorService executor;
    public List<String> queue;

    public TaskQueue() {
        this.executor = Executors.newFixedThreadPool(1);
        this.queue = new LinkedList<>();
    }

}
