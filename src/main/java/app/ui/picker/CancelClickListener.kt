/*
 * Click handler for the picker's cancel row. It runs the dialog's optional cancel action, then may
 * dismiss the dialog.
 */
package app.ui.picker

import android.view.View
import android.widget.PopupMenu
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CancelClickListener(
    private val dialog: BottomPickerDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 56410).isSupported) {
            return
        }
        val cancelAction: PopupMenu.OnMenuItemClickListener? = dialog.cancelAction
        // With no cancel action the dialog is dismissed at once. Otherwise the action gets a null
        // menu item, and a false result keeps the dialog open.
        if (cancelAction == null || cancelAction.onMenuItemClick(null)) {
            dialog.dismiss()
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
