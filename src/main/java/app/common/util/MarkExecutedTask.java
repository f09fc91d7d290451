package app.common.util;

import java.util.List;

/**
 * Adds the urls of a finished image load to the owner's queue, holding owner.lock like other users
 * of the queue; RemoveItemsTask takes them out again.
 */
public class MarkExecutedTask implements Runnable {
    public final TaskQueue owner;
    public final List<String> urls;

    public MarkExecutedTask(TaskQueue owner, List<String> urls) {
        this.owner = owner;
        this.urls = urls;
    }

    @Override
    public void run() {
        synchronized (this.owner.lock) {
            for (String url : this.urls) {
                if (!this.owner.queue.contains(url)) {
                    this.owner.queue.add(url);
                }
            }
        }
    }
}
