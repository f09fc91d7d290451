/*
 * A process-wide singleton that passes countdown ticks and a stop signal to each registered
 * AutoMatchTickListener. Unlike the manager's listener chain, every listener in callbacks is
 * called in list order, and no listener can stop the rest. Each method first lets a Robust patch
 * take over through PatchProxy and returns early when a patch handles it.
 */
package sytato.battle.automatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;

public class AutoMatchTickDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AutoMatchTickDispatcher instance;
    /**
     * Callers register by adding to this list directly. Changing the list from inside onTick or
     * onStop can make the for-each loop throw ConcurrentModificationException.
     */
    public final List<AutoMatchTickListener> callbacks = new LinkedList<>();

    public static synchronized AutoMatchTickDispatcher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14802);
        if (result.isSupported) {
            return (AutoMatchTickDispatcher) result.result;
        }
        if (instance == null) {
            instance = new AutoMatchTickDispatcher();
        }
        return instance;
    }

    public void dispatchTick(long remaining) {
        if (PatchProxy.proxy(new Object[]{new Long(remaining)}, this, changeQuickRedirect, false, 14805).isSupported) {
            return;
        }
        for (AutoMatchTickListener autoMatchTickListener : this.callbacks) {
            autoMatchTickListener.onTick(remaining);
        }
    }

    public void dispatchStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14804).isSupported) {
            return;
        }
        for (AutoMatchTickListener autoMatchTickListener : this.callbacks) {
            autoMatchTickListener.onStop();
        }
    }
}
