/*
 * A single shared, stateless click listener that only dismisses the dialog it is attached to;
 * KickConnectionHandler uses it for the cancel button.
 */
package app.live.tasks.handlers

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener: DialogInterface.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(dialog,which), this, changeQuickRedirect, false, 34159).isSupported) {
            dialog.dismiss()
        }
    }

}
