/*
 * Runs each submitted Runnable as a queued Task instead of on a thread of its own. A RedPacketInfo
 * command supplies the task's priority, order and streaming flag. Any other command gets NORMAL
 * priority, order 0 and no streaming. Streaming tasks go to TaskManager.instance.submitStreaming
 * under a lock on the shared CacheDataContext, and the rest go to its submit method.
 */
package app.net.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.download.queue.CacheDataContext;
import app.download.queue.Task;
import app.download.queue.TaskDispatcher;
import app.download.queue.TaskExecutor;
import app.download.queue.TaskManager;
import app.network.RedPacketInfo;

import java.util.concurrent.Executor;

public class NetExecutor implements Executor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first execute and shared by all instances; both uses cast it to
     * CacheDataContext.
     */
    public static volatile TaskExecutor sharedExecutor;

    @Override
    public void execute(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 103235).isSupported) {
            return;
        }
        // A null command is dropped without any error.
        if (command != null) {
            TaskDispatcher.TaskPriority taskPriority = TaskDispatcher.TaskPriority.NORMAL;
            boolean isStreaming = false;
            int order = 0;
            if (command instanceof RedPacketInfo) {
                RedPacketInfo redPacketInfo = (RedPacketInfo) command;
                int priority = redPacketInfo.priority();
                // Maps 0 to LOW, 1 to NORMAL, 2 to HIGH and 3 to IMMEDIATE; any other value, for
                // example 7 or -1, falls back to NORMAL.
                if (0 == priority)
                    taskPriority = TaskDispatcher.TaskPriority.LOW;
                else if (1 == priority)
                    taskPriority = TaskDispatcher.TaskPriority.NORMAL;
                else if (2 == priority)
                    taskPriority = TaskDispatcher.TaskPriority.HIGH;
                else if (3 == priority)
                    taskPriority = TaskDispatcher.TaskPriority.IMMEDIATE;
                else
                    taskPriority = TaskDispatcher.TaskPriority.NORMAL;
                isStreaming = redPacketInfo.isStreaming();
                order = redPacketInfo.order();
            }
            if (sharedExecutor == null) {
                sharedExecutor = CacheDataContext.create();
            }
            Task task = new Task("NetExecutor",
                    taskPriority,
                    order, command, isStreaming);
            if (isStreaming) {
                CacheDataContext context = (CacheDataContext) sharedExecutor;
                synchronized (context) {
                    // Inside the lock, a patch supported on the context takes over the submission,
                    // and the task is then not handed to TaskManager.
                    if (!PatchProxy.proxy(new Object[]{task}, context, CacheDataContext.changeQuickRedirect, false, 102691).isSupported) {
                        TaskManager.instance.submitStreaming(task);
                    }
                }
            } else {
                ((CacheDataContext) sharedExecutor).submit(task);
            }
        }
    }
}
