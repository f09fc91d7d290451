/*
 * A FrameLayout that serves as its own ViewAnimation view and builds a pop-in animation.
 * createAnimator first shrinks the view to zero scale. It then returns an AnimatorSet that waits
 * for the given delay and scales the view back to full size over 250 ms, slowing as it ends.
 * Callers can keep the running animation in currentAnimator, and AnimatorEndCallback sets that
 * field back to null.
 */
package app.live.shorttouch2

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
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

@SuppressLint("ViewConstructor")
class AnimatedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, null, defStyle), ViewAnimation {

    var currentAnimator: Animator? = null

    override val view: View
        get() = this
    
    override fun createAnimator(delay: Long): Animator {
        // When PatchProxy reports the call as supported, its result is returned instead, and the
        // scale reset below never happens.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(java.lang.Long.valueOf(delay)),
            this,
            changeQuickRedirect,
            false,
            45747
        )
        if (result.isSupported) {
            return result.result as Animator
        }
        // The scale drops to 0 at once, not when the delay ends, so the view stays collapsed
        // through the whole start delay; with delay 300, for example, it begins growing at 300 ms
        // and reaches full size at 550 ms.
        view.scaleX = 0F
        view.scaleY = 0F
        createScaleAnimatorSet(view, 1.0F).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
        }.let {
            // wrap the scale animation so it starts after the given delay
            return AnimatorSet().apply {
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
