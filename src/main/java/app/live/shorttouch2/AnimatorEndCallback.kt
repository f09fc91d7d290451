/*
 * A one-argument callback that receives an Animator and, unless PatchProxy handles the call, sets
 * the layout's currentAnimator back to null, so the layout no longer holds that animation.
 */
package app.live.shorttouch2

import android.animation.Animator
import android.animation.ObjectAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimatorEndCallback(
    val layout: AnimatedFrameLayout,
    val firstAnimator: ObjectAnimator,
    val secondAnimator: ObjectAnimator
) : Function1<Animator, Unit> {

    override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 45743).isSupported) {
            return
        }
        layout.currentAnimator = null
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
