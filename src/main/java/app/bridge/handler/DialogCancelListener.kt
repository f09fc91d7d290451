/*
 * Click listener that dismisses the dialog and, unless the owner is already marked dismissed,
 * sends a cancel-coded ActionResponse through AnchorNoticeHandler.forwardResult.
 */
package app.bridge.handler

import android.content.DialogInterface
import app.live.interact.ActionResponse

internal class DialogCancelListener(private val owner: AnchorNoticeHandler) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
        if (!owner.dismissed) {
            val cancelResult = ActionResponse()
            cancelResult.code = ActionResponse.ActionCode.cancel
            AnchorNoticeHandler.forwardResult(owner, cancelResult)
        }
    }
}
