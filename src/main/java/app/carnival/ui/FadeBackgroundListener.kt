/*
 * Fades a two-stop black gradient in step with the animator's progress by rewriting the
 * GradientDrawable's colors on each update.
 */
package app.carnival.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeBackgroundListener(val background: GradientDrawable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 70381).isSupported) return
        // The animator must yield Float values, or this cast throws. Progress 0.5 gives alphas
        // (8*0.5).toInt()=4 and (38*0.5).toInt()=19; progress 1 gives 8 and 38.
        val progress = animation.animatedValue as Float
        background.colors = intArrayOf(
            Color.argb((8 * progress).toInt(), 0, 0, 0),
            Color.argb((38 * progress).toInt(), 0, 0, 0)
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
