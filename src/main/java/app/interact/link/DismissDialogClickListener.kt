/*
 * A stateless singleton button listener that only dismisses the dialog it was clicked on, so a
 * single instance can serve every dialog that needs a plain close button.
 */
package app.interact.link

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, changeQuickRedirect, false, 21932).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
