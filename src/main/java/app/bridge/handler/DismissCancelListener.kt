/*
 * Dialog button listener that dismisses the dialog and writes isCancel = 1 into the JSONObject it
 * holds; because the object is shared by reference, the code that passed it in sees the flag.
 */
package app.bridge.handler

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class DismissCancelListener(val params: JSONObject) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 5971).isSupported) {
            return
        }
        dialog.dismiss()
        params.put("isCancel", 1)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
