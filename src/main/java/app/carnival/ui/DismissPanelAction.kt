/*
 * Makes the presenter's hotMsgView visible; it does nothing when that view is null.
 */
package app.carnival.ui

import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissPanelAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        // A supported PatchProxy result skips the body.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70370).isSupported) return
        presenter.hotMsgView?.setVisibilityVisible()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
