/*
 * Function object that dims a holder's container to alpha 0.32 and disables combo sending, the
 * same disabled look PropViewHolder applies when a prop runs out or expires.
 */
package gift.panel.item

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 面板暗化操作
 */
class PanelDimAction(
    private val panel: GiftPanelItemViewHolder
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 63721).isSupported) {
            return
        }
        panel.containerView.alpha = 0.32f
        panel.comboEnabled = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
