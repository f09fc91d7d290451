/*
 * Dismisses the clicked dialog and reports a "cancel" NoticeClickResult to the NoticeDialogMethod
 * it was built with. Apart from its patch id, the body matches CancelClickListener2.
 */
package app.bridge.handler

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelDialogListener(private val method: NoticeDialogMethod) : DialogInterface.OnClickListener {

    /**
     * The which index is ignored, so every button wired to this listener reports cancel.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5939).isSupported) {
            return
        }
        // endregion
        dialog?.dismiss()
        NoticeDialogMethod.sendClickResult(method, NoticeDialogMethod.NoticeClickResult("cancel"))
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
