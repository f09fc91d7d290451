/*
 * Deferred task, posted from bindSwitchItem, that runs the visibility check for a resettable item
 * against the holder's own item view, going through the companion entry because the check itself
 * is private.
 */
package app.vs.danmaku.block

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ItemExposeRunnable(
    private val viewHolder: BarrageSwitchViewHolder,
    private val item: SwitchItem
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50876)
                .isSupported
        ) {
            return
        }

        BarrageSwitchViewHolder.revealIfVisible(viewHolder, item, viewHolder.itemView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
