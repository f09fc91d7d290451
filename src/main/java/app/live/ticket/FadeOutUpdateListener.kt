/*
 * Fade-out step with the same body as FadeInUpdateListener; the direction comes from its 255-to-0
 * animator. At 255 the drawable is opaque and the background view's alpha is 0.
 */
package app.live.ticket

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeOutUpdateListener(val presenter: GiftTicketPresenter) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 32799).isSupported) return
        val value = animation.animatedValue as Int
        presenter.background.alpha = value
        presenter.containerBg.alpha = (0xFF - value).toFloat() / 0xFF
    }
}
