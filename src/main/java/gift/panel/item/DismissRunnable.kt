/*
 * Runnable that, when run, passes its holder to GiftPanelItemViewHolder.dismissComboOf and keeps
 * no other state.
 */
package gift.panel.item

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * dismiss命令
 */
class DismissRunnable(
    private val panel: GiftPanelItemViewHolder
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63705).isSupported) {
            return
        }
        GiftPanelItemViewHolder.dismissComboOf(panel)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
