/*
 * Applies a float animator's value directly as the target's translationY, but only while its
 * magnitude stays within maxTranslate. Values beyond that are skipped, so the view stays at the
 * last applied offset.
 */
package app.live.fans.widget

import android.animation.ValueAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Update view translationY.
 */
class TranslateYUpdateListener(
    private val maxTranslate: Float,
    private val target: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val patch = PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 55876)
        if (patch.isSupported) {
            return
        }
        val value = animation.animatedValue as Float
        // Comparing absolute values works in either direction: with maxTranslate 60, a value of 50
        // is applied and 70 is skipped.
        if (kotlin.math.abs(value) <= kotlin.math.abs(maxTranslate)) {
            target.translationY = value
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
