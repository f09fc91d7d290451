/*
 * Update listener that writes each animated Int value into the view's left margin, requests a
 * layout, and calls onEnd when the value equals targetMargin.
 */
package app.ktv.config

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarginAnimationListener(
    stubValue: Long,
    private val view: View,
    private val targetMargin: Int,
    private val onEnd: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(valueAnimator), this, changeQuickRedirect, false, 74324
            ).isSupported
        ) {
            return
        }
        (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            valueAnimator.animatedValue as? Int ?: 0
        // Changing leftMargin has no visible effect until a layout pass runs.
        view.requestLayout()
        // onEnd fires only on an exact match. For example, animating 0 to 120 calls it when the
        // value reaches 120. A non-Int value counts as 0, so a targetMargin of 0 would also match.
        val animatedValue = valueAnimator.animatedValue as? Int ?: 0
        if (animatedValue == targetMargin) {
            onEnd()
        }
    }
}
