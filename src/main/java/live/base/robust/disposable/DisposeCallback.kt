/*
 * Singleton function object that dismisses the dialog it receives, unless a patch proxy takes over
 * the call first.
 */
package live.base.robust.disposable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment as LynxRankDialog

object DisposeCallback : (LynxRankDialog?) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(t: LynxRankDialog?) {
        // When the proxy reports the call as supported, the local dismissal is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 28310).isSupported) {
            return
        }
        // A null dialog does nothing.
        t?.dismissDialog()
    }
}
