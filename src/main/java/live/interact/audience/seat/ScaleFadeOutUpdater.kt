/*
 * Shrinks and fades a seat window at once: each animated float sets alpha and both scales, so 0.5
 * gives a half-size, half-transparent view.
 */
package live.interact.audience.seat

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScaleFadeOutUpdater(private val seatView: AudienceVideoWindow) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false,
                        18032).isSupported) return
        val value: Float = animation.animatedValue as Float
        seatView.alpha = value
        seatView.scaleX = value
        seatView.scaleY = value
        // A value that never hits 0f exactly leaves the invisible window attached.
        if (value == 0f) {
            with(seatView.parent as? ViewGroup) {
                this?.removeView(seatView)
            }
        }
    }
}
