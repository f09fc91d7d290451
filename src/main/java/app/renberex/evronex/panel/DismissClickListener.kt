/*
 * Dialog button handler that only dismisses the dialog it was clicked in, offered as one shared
 * instance; a Robust patch set in changeQuickRedirect can take over the click first.
 */
package app.renberex.evronex.panel

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener : DialogInterface.OnClickListener {

    companion object {
        @Suppress("ObjectPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance: DismissClickListener = DismissClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!(PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 22176).isSupported)) {
            dialog.dismiss()
        }
    }
}
