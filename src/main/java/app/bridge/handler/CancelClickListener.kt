/*
 * Dialog click handler that dismisses the dialog and then, unless owner.dismissed is already set,
 * forwards an ActionResponse with code ActionCode.action to the owner through
 * AnchorNoticeHandler.forwardResult.
 */
package app.bridge.handler

import android.content.DialogInterface
import app.live.interact.ActionResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelClickListener constructor(val owner: AnchorNoticeHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // When a Robust patch handles this method, PatchProxy reports it as supported and the body
        // below is skipped.
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5583).isSupported) return
        dialog?.dismiss()
        if (!owner.dismissed) {
            AnchorNoticeHandler.forwardResult(owner, ActionResponse().apply { code = ActionResponse.ActionCode.action })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
