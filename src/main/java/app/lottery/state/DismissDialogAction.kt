/*
 * Wraps dismissal of a dialog as a no-argument function, so it can be stored and run later.
 */
package app.lottery.state

import app.live.ui2.CommonDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissDialogAction(val dialog: CommonDialog?) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29493).isSupported) return
        // A null dialog makes this a no-op.
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
