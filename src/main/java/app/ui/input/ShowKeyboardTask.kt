/*
 * Runnable that shows the soft keyboard for one EditText and then schedules the next try through
 * the owner's showKeyboardDelayed, with attempt raised by one. It does nothing once the owner is
 * detached or the live join has succeeded.
 */
package app.ui.input

import android.widget.EditText
import app.live.events.JoinResult
import app.ui.util.KeyboardUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowKeyboardTask(
    @JvmField val owner: TelnoTroFlowController,
    @JvmField val editText: EditText,
    @JvmField val delayMillis: Long,
    @JvmField val attempt: Int,
    @JvmField val maxAttempts: Int
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 41259).isSupported ||
            !owner.attached
        ) {
            return
        }
        val joinResult: JoinResult? = owner.liveState
        // A null liveState counts as not joined yet, so the keyboard is still shown; whether
        // maxAttempts ends the chain is left to showKeyboardDelayed.
        if (joinResult?.success == true) {
            return
        }
        KeyboardUtil.showSoftKeyboard(owner.context, editText)
        owner.showKeyboardDelayed(editText, delayMillis, attempt + 1, maxAttempts)
    }
}
