/*
 * Provides one shared DialogInterface click listener that only dismisses the dialog it was clicked
 * in. The fast-match confirm dialog uses it as its cancel button, unless a Robust patch handles
 * the click first.
 */
package app.renberex.videotalk.panel

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 22040).isSupported) {
            return
        }
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = DismissClickListener()
    }
}
