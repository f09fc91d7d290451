/*
 * Fade-in step: each frame sets the ticket drawable's alpha to the animated 0..255 value and sets
 * the background view's alpha to the inverse fraction. For example, 51 gives (255-51)/255 = 0.8.
 */
package app.live.ticket

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeInUpdateListener(val presenter: GiftTicketPresenter) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 32801).isSupported) return
        val value = animation.animatedValue as Int
        presenter.background.alpha = value
        presenter.containerBg.alpha = (0xFF - value).toFloat() / 0xFF
    }
}
