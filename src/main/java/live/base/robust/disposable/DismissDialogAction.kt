/*
 * Reusable function object that dismisses a Dialog when invoked. A null dialog is ignored, and an
 * installed hot patch that supports the call replaces it.
 */
package live.base.robust.disposable

import android.app.Dialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogAction : (Dialog?) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(t: Dialog?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 28311).isSupported) {
            return
        }
        t?.dismiss()
    }
}
