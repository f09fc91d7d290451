/*
 * Dialog button listener that only dismisses the dialog it was clicked in. It holds no state, so
 * one shared instance, DISMISS_LISTENER, can serve every caller.
 */
package app.bridge.handler

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(
                arrayOf(dialog, which),
                this,
                changeQuickRedirect,
                false,
                5959
            ).isSupported
        ) return
        // A null dialog is ignored.
        dialog?.dismiss()
    }

    companion object{
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val DISMISS_LISTENER : DismissClickListener = DismissClickListener()
    }
}
