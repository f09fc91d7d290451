/*
 * Fades a seat window by writing each animated float into its alpha, detaching it from its parent
 * once the value is exactly zero.
 */
package live.interact.audience.seat

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeOutUpdater(private val seatView: AudienceVideoWindow) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false,
                        18033).isSupported) return
        val value: Float = animation.animatedValue as Float
        seatView.alpha = value
        // Removal needs an exact 0f; a window with no ViewGroup parent is left alone.
        if (value == 0f) {
            with(seatView.parent as? ViewGroup) {
                this?.removeView(seatView)
            }
        }
    }
}
