/*
 * A FrameLayout that provides its own entrance animation through ViewAnimation. createAnimator
 * collapses the view to zero scale and returns a set that grows it back to full size after an
 * optional delay. currentAnimator is a public field, so other objects such as AnimatorEndReset can
 * set or clear the running animation.
 */
package app.live.room.filter

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.common.util.createScaleAnimatorSet
import app.feature.icon.presenter.ViewAnimation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ScaleInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr), ViewAnimation {

    @JvmField
    var currentAnimator: Animator? = null

    /**
     * The animation targets the layout itself.
     */
    override val view: View get() = this

    override fun createAnimator(delay: Long): Animator {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(delay), this, changeQuickRedirect, false, 53615)
        if (result.isSupported) {
            return result.result as Animator
        }

        // start from zero scale; the set grows the view back to full size
        view.scaleX = 0f
        // Both axes are zeroed when the animator is created, not when it starts, so the view stays
        // collapsed through the whole start delay.
        view.scaleY = 0f

        // The inner scale set runs 250 ms with deceleration toward scale 1. The outer AnimatorSet
        // carries the start delay, so createAnimator(100) waits 100 ms and then scales over 250
        // ms.
        return createScaleAnimatorSet(view, 1f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
        }.let {
            AnimatorSet().apply {
                startDelay = delay
                play(it)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
