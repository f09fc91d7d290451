/*
 * Hides the soft keyboard for the dialog's input on each keyboardSubject emission, whatever value
 * arrives. The dialog's panel switch listener emits true there when the panels are hidden.
 */
package app.danmaku.rights

import app.ui.util.KeyboardUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class KeyboardHideConsumer constructor(@JvmField val dialog: DanmakuInputDialog) : Consumer<Any> {
    override fun accept(`object`: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(`object`), this, changeQuickRedirect, false, 50609).isSupported) {
            return
        }
        KeyboardUtil.hideSoftKeyboard(dialog.context, dialog.inputEditText)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
