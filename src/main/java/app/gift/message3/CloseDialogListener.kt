package app.gift.message3

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Shared DialogInterface.OnClickListener for closing dialogs.
 * The dialog is taken from the click-listener argument.
 */
object CloseDialogListener : DialogInterface.OnClickListener {

    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Stateless singleton, so one instance can serve any number of dialogs.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 66655).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
