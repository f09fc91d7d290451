/*
 * Handles a click on one action-sheet item. Unless PatchProxy reports the call as supported, it
 * passes the bound item to the sheet's item click listener and then dismisses the sheet's dialog.
 */
package app.live.broadcast.toolbar

import android.view.View
import app.live.broadcast.toolbar.ActionSheetFragment.ActionItem
import app.live.broadcast.toolbar.ActionSheetFragment.ActionSheetAdapter
import app.live.broadcast.toolbar.ActionSheetFragment.ItemClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ButtonClickListener(
    val holder: ActionSheetAdapter,
    val target: ActionItem
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onClick(v: View?) {

        // When this check succeeds, the method returns before notifying the listener or dismissing
        // the dialog.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 45897).isSupported) {

            return

        }

        // The listener may be null, in which case nothing is notified, but the dialog is still
        // dismissed.
        val listener: ItemClickListener? = holder.actionSheet.itemClickListener
        listener?.onItemClick(target)
        holder.actionSheet.dialog?.dismiss()
    }
}
