/*
 * Requests focus on the dialog's input when run. focusOnEditText posts it to the view, and the
 * resulting focus change reaches InputFocusChangeListener.
 */
package app.danmaku.rights

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FocusInputRunnable constructor(@JvmField val dialog: DanmakuInputDialog) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50612).isSupported) {
            return
        }
        dialog.inputEditText.requestFocus()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
