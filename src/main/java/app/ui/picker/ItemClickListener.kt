/*
 * Click handler for one option row. It forwards the click to that row's listener and closes the
 * dialog on request.
 */
package app.ui.picker

import android.view.View
import android.widget.PopupMenu
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ItemClickListener(
    private val listener: PopupMenu.OnMenuItemClickListener,
    private val dialog: BottomPickerDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 56409).isSupported) {
            return
        }
        // The listener receives a null menu item. Returning true dismisses the dialog, and false
        // leaves it showing.
        if (listener.onMenuItemClick(null)) {
            dialog.dismiss()
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
