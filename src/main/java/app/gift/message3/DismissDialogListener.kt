package app.gift.message3

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Shared click listener that dismisses the clicked dialog.
 * The dialog is taken from the click-listener argument.
 */
object DismissDialogListener : DialogInterface.OnClickListener {

    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Stateless singleton; it only dismisses the dialog it is given.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 66656).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
