/*
 * Counterpart of DismissCancelListener: it dismisses the dialog and writes isCancel = 0 into the
 * shared JSONObject, which marks the choice as not a cancel.
 */
package app.bridge.handler

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class DismissListener(val params: JSONObject) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5972).isSupported) {
            return
        }
        dialog.dismiss()
        params.put("isCancel", 0)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
