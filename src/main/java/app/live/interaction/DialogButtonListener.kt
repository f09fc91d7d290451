/*
 * Click listener that RoomCenterDialog sets on the message view of type 1 dialogs; it keeps the
 * dialog and its params, and onClick only runs the PatchProxy check.
 */
package app.live.interaction

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DialogButtonListener(private val dialog: RoomCenterDialog, private val params: RoomCenterDialog.DialogParams) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 42099).isSupported) {
            return
        }
    }
}
