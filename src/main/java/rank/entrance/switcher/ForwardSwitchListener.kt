/*
 * Drives view state for a forward switch, where the first row leaves and the second enters. At
 * start it loads the next content into the second row and shows both rows so the crossfade is
 * visible. At end it hides the first row and makes the second active, so the next horizontal
 * switch animates inside it.
 */
package rank.entrance.switcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.rank.anim.VerticalAnimData

class ForwardSwitchListener(
    val holder: SwitchViews,
    val callback: PhaseListener,
    val data: VerticalAnimData
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        callback.onPhaseStart(holder.secondView)

        holder.secondView?.textView?.text = data.nextData.content

        holder.firstView?.textView?.setVisibilityVisible()
        holder.secondView?.textView?.setVisibilityVisible()

        holder.firstView?.layout?.setVisibilityVisible()
        holder.secondView?.layout?.setVisibilityVisible()
    }

    override fun onAnimationEnd(animation: Animator?) {
        callback.onPhaseEnd(holder.secondView)

        holder.firstView?.layout?.setVisibilityGone()
        holder.secondView?.layout?.setVisibilityVisible()

        holder.activeView = holder.secondView
    }

}
