/*
 * Swaps the switcher's text when GiftTicketPresenter's text animator starts. The animator's value
 * range is ignored, and the end, cancel and repeat callbacks do nothing.
 */
package app.live.ticket

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TicketTextAnimatorListener(val presenter: GiftTicketPresenter, val text: String) : Animator.AnimatorListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 32800).isSupported) return
        // setText plays the switcher's slide-up in and out animations.
        presenter.ticketSwitcher.setText(text)
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
