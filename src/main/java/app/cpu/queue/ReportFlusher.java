/*
 * Keeps a static queue of pending tasks and, while holding the class lock, hands each task to
 * TaskDispatcher in list order before emptying the queue.
 */
package app.cpu.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.task.TaskDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ReportFlusher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<PendingTask> tasks;

    static {
        new HashMap<>();
        tasks = new LinkedList<>();
    }

    public ReportFlusher() {
    }

    public static synchronized void flush() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 95200).isSupported) {
            if (!tasks.isEmpty()) {
                Iterator<PendingTask> iterator = tasks.iterator();

                while(iterator.hasNext()) {
                    PendingTask task = iterator.next();
                    TaskDispatcher.dispatch(task);
                }

                // If a dispatch throws, this clear is skipped and every task, dispatched or not,
                // stays queued for the next flush.
                tasks.clear();
            }

        }
    }
}
