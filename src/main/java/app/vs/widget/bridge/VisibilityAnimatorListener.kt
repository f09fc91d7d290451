/*
 * Animator listener for the widget fade. When the animation ends, it writes the final alpha from
 * the shared FloatRef onto the view and logs it with the view's hash. On cancel it only logs, so
 * the view keeps whatever alpha the animation had reached.
 */
package app.vs.widget.bridge

import android.animation.Animator
import android.view.View
import kotlin.jvm.internal.Ref

class VisibilityAnimatorListener(
    private val view: View,
    private val alpha: Ref.FloatRef
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        view.alpha = alpha.element
        vs.cache.logInfo("setHybridComponentVisible; anim finish, view=${view.hashCode()}")
    }

    override fun onAnimationCancel(animator: Animator) {
        vs.cache.logInfo("setHybridComponentVisible; anim cancel, view=${view.hashCode()}")
    }

    override fun onAnimationStart(animator: Animator) {}
}
