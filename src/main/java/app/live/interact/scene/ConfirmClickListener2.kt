/*
 * Handles the confirm button of ChatRoomDistributeTipsDialog: it tracks the popup-click event with
 * the stored range, then dismisses the dialog.
 */
package app.live.interact.scene

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmClickListener2(val dialog: ChatRoomDistributeTipsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 24538).isSupported) {
            return
        }
        // Tracked before dismiss, while the dialog is still attached.
        dialog.reportPopupClick()
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
