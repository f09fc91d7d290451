/*
 * Makes carnivalView visible and reports a preview show with the current message's notifyType and
 * messageId.
 */
package app.carnival.ui

import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReportPreviewShowAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70372).isSupported) return
        // A null carnivalView skips both steps, while a null currentMsg still reports, passing
        // null for both values.
        presenter.carnivalView?.let { view ->
            view.setVisibilityVisible()
            presenter.reportPreviewShow(view.currentMsg?.notifyType, view.currentMsg?.messageId)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
