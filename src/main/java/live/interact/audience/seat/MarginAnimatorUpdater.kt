/*
 * Slides a seat window horizontally by writing each animated Int into the right margin of its
 * FrameLayout params.
 */
package live.interact.audience.seat

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarginAnimatorUpdater(private val seatView: AudienceVideoWindow) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 18031).isSupported) return
        // Throws if the window's params are not FrameLayout.LayoutParams.
        val params: FrameLayout.LayoutParams = seatView.layoutParams as FrameLayout.LayoutParams
        params.rightMargin = animation.animatedValue as Int
        // Reassigning the params, not just mutating them, triggers a new layout pass.
        seatView.layoutParams = params
    }
}
