/*
 * Asks each control item in the list, in order, to recompute its view position. An empty list does
 * nothing, and a PatchProxy patch can take over the whole call.
 */
package app.live.fans.widget

import app.toolbar.registry.VSPlayerViewControlItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Refresh control item positions.
 */
object FollowListRefresher {
    @JvmStatic
    fun refreshViewPosition(items: List<VSPlayerViewControlItem>) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(items), null, changeQuickRedirect, true, 55950)
        if (patch.isSupported) {
            return
        }
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            iterator.next().refreshViewPosition()
        }
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
