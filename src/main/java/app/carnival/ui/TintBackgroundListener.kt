/*
 * Tints a GradientDrawable as a two-stop gradient of one color. The first stop keeps a fixed alpha
 * of 72, and the second takes its alpha from the animator on each update.
 */
package app.carnival.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TintBackgroundListener(val color: Int, val background: GradientDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 70382).isSupported) return
        // The animator must yield Int values, or this cast throws. Only the RGB channels of color
        // are used and its own alpha is dropped; with an animated value of 200 the stops run from
        // alpha 72 to 200.
        val alpha = animation.animatedValue as Int
        background.colors = intArrayOf(
            Color.argb(72, Color.red(color), Color.green(color), Color.blue(color)),
            Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        )
    }

    companion object {
        /**
         * Passed to each PatchProxy.proxy call in this class; a supported result skips the method
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
