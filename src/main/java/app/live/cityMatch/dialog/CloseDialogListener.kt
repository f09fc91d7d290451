/*
 * Dismisses the dialog on any button and ignores which one was pressed; since it keeps no state,
 * one shared instance serves as the cancel button of the presenter's dialog.
 */
package app.live.cityMatch.dialog

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseDialogListener : DialogInterface.OnClickListener {

    companion object {
        /**
         * Stateless, so this single instance can be shared by any number of dialogs.
         */
        val instance = CloseDialogListener()
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 25723).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
