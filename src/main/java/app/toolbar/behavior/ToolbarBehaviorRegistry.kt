/*
 * Keeps at most one ToolbarBehavior per behaviourId and binds each to a toolbar. The three entry
 * points are synchronized on the registry, so replace and remove sequences never interleave. Each
 * one first calls PatchProxy.proxy and returns early when it reports isSupported.
 */
package app.toolbar.behavior

import app.live.broadcast.toolbar.ToolbarItem2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

class ToolbarBehaviorRegistry {
    /**
     * Keyed by behaviourId, so storing a behavior replaces any earlier one with the same id.
     */
    private val behaviorsMap = ConcurrentHashMap<Long, ToolbarBehavior>()

    @Synchronized
    fun attach(toolbar: ToolbarItem2, behavior: ToolbarBehavior) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(toolbar, behavior), this, changeQuickRedirect, false, 84330
            ).isSupported
        ) {
            return
        }
        // The behavior is attached before it is recorded. A different behavior already stored
        // under the same id is detached first.
        behaviorsMap[behavior.behaviourId]?.takeIf { it !== behavior }?.detach()
        // Re-attaching the same instance skips detach but still calls attach again.
        behavior.attach(toolbar)
        behaviorsMap[behavior.behaviourId] = behavior
    }

    @Synchronized
    fun detachAll() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84331).isSupported) return
        for (behavior in behaviorsMap.values) {
            behavior.detach()
        }
        // Clearing after the loop means every stored behavior is detached before the map empties.
        behaviorsMap.clear()
    }

    @Synchronized
    fun detach(behaviourId: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(behaviourId), this, changeQuickRedirect, false, 84332
            ).isSupported
        ) {
            return
        }
        // An id that was never stored is ignored.
        if (behaviorsMap.containsKey(behaviourId)) {
            behaviorsMap[behaviourId]?.detach()
            behaviorsMap.remove(behaviourId)
        }
    }

    companion object {
        /**
         * A static field, passed to each PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
