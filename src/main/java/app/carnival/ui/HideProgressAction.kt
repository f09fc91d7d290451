/*
 * Makes the presenter's gatherView visible, doing nothing when gatherView is null.
 */
package app.carnival.ui

import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideProgressAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        // A supported PatchProxy result skips the body.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70374).isSupported) return
        presenter.gatherView?.setVisibilityVisible()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
