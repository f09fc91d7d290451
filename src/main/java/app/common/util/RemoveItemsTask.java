/*
 * Runnable that removes the given items from a TaskQueue's queue while holding that queue's lock,
 * so the removal does not interleave with other code synchronizing on the same lock.
 */
package app.common.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RemoveItemsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TaskQueue owner;
    public final List items;


    public RemoveItemsTask(TaskQueue owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9292).isSupported) {
            synchronized(this.owner.lock) {
                this.owner.queue.removeAll(this.items);
            }
        }
    }

}
