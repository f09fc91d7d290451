/*
 * Subscribed to the caller's emojiSubject in onLoad2, it hides the soft keyboard for the dialog's
 * input on every emission and ignores the emitted value.
 */
package app.danmaku.rights

import app.ui.util.KeyboardUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class KeyboardHideOnShowConsumer constructor(@JvmField val dialog: DanmakuInputDialog) : Consumer<Any> {
    // io.reactivex.functions.Consumer
    override fun accept(`object`: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(`object`), this, changeQuickRedirect, false, 50611).isSupported) {
            return
        }
        KeyboardUtil.hideSoftKeyboard(dialog.context, dialog.inputEditText)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
