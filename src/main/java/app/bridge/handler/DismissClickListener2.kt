/*
 * Click listener used by AnchorNoticeHandler when only a cancel label is given. It dismisses the
 * dialog and, unless the handler is already destroyed, forwards an ActionResponse whose code is
 * action.
 */
package app.bridge.handler

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interact.ActionResponse

class DismissClickListener2(private val handler: AnchorNoticeHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5584).isSupported) {
            return
        }
        // endregion
        dialog?.dismiss()
        // dismissed turns true in onDestroy, so a click that arrives after the handler has ended
        // reaches no finishWithResult.
        if (!handler.dismissed) {
            val resp = ActionResponse()
            resp.code = ActionResponse.ActionCode.action
            AnchorNoticeHandler.forwardResult(handler, resp)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
