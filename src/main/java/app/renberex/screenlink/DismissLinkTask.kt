/*
 * A Runnable that only dismisses the cancel-link dialog, with no view check, event report or
 * toast.
 */
package app.renberex.screenlink

import app.live.sytato.pk.dialog.CancelLinkDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissLinkTask(private val dialog: CancelLinkDialog) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any?>(),this, changeQuickRedirect, false, 18601).isSupported) return
        dialog.dismiss()
    }
}
