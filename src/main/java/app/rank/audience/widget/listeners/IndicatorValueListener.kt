/*
 * Fades alphaChangeArea and everything inside it by using a Float animator's current value as
 * their alpha on each frame.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorValueListener(
    private val animator: ValueAnimator,
    private val widget: AbsIndicatorAnimWidget
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(
                arrayOf(animator),
                this,
                changeQuickRedirect,
                false,
                83696
            ).isSupported
        ) {
            return
        }
        // Read from the constructor's animator, so the cast needs a Float animator. A value of
        // 0.25, for example, gives the whole area a quarter of full opacity.
        val value = this.animator.animatedValue as Float
        widget.setAlphaRecursive(widget.alphaChangeArea, value)
    }
}
