/*
 * Takes the Animator handed to it and, if the view has a current message with a duration, posts
 * the presenter's hideCarnivalRunnable on that view after that delay.
 */
package app.carnival.ui

import android.animation.Animator
import app.live.recyclerdecor.ChatCarnivalView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimationEndAction(val view: ChatCarnivalView, val presenter: HotMsgGatherManager) : (Animator) -> Unit {
    override fun invoke(it: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 70385).isSupported) return
        // No current message or a null duration posts nothing; the duration goes straight to
        // postDelayed, so it is read as milliseconds.
        view.currentMsg?.duration?.let { d ->
            view.postDelayed(presenter.hideCarnivalRunnable, d)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
