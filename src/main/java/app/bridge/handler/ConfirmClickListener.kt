/*
 * Dialog click handler that dismisses the dialog and then, unless owner.dismissed is already set,
 * sends an ActionResponse with code ActionCode.action to the owner via
 * AnchorNoticeHandler.forwardResult.
 */
package app.bridge.handler

import android.content.DialogInterface
import app.live.interact.ActionResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmClickListener(val owner: AnchorNoticeHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If a Robust patch takes this method, PatchProxy marks it supported and the dismiss and
        // forwarding below do not run.
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5582).isSupported) return
        dialog?.dismiss()
        if (!owner.dismissed) {
            AnchorNoticeHandler.forwardResult(owner, ActionResponse().apply {
                code = ActionResponse.ActionCode.action
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
