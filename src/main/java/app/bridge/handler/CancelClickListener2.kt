/*
 * Dialog click listener that dismisses the dialog and then sends a NoticeClickResult of "cancel"
 * to its NoticeDialogMethod through sendClickResult, whatever button index was pressed.
 */
package app.bridge.handler

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelClickListener2(private val method: NoticeDialogMethod) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5938).isSupported) {
            return
        }
        // endregion
        dialog?.dismiss()
        // The dismiss comes before the result is sent; a null dialog skips only the dismiss, and
        // the result is still sent.
        NoticeDialogMethod.sendClickResult(method, NoticeDialogMethod.NoticeClickResult("cancel"))
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
