/*
 * Reacts to dialog visibility emissions for a resettable item: only a true value starts the
 * holder's visibility check, and false or null are ignored.
 */
package app.vs.danmaku.block

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VisibleStateConsumer<T>(
    private val viewHolder: BarrageSwitchViewHolder,
    private val item: SwitchItem
) : Consumer<Any?> {
    override fun accept(data: Any?) {
        // Any non-Boolean emission throws at this cast, ahead of the redirect check.
        val visible = data as Boolean?
        if (PatchProxy.proxy(
                arrayOf<Any?>(visible),
                this,
                changeQuickRedirect,
                false,
                50877
            ).isSupported
        ) {
            return
        }

        if (visible == true) {
            BarrageSwitchViewHolder.revealIfVisible(viewHolder, item, viewHolder.itemView)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
