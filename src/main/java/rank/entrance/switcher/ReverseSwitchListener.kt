/*
 * Drives view state for a reverse switch, where the second row leaves and the first enters. At
 * start it loads the next content into the first row and shows both rows so the crossfade is
 * visible. At end it hides the second row and makes the first active, so the next horizontal
 * switch animates inside it.
 */
package rank.entrance.switcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.rank.anim.VerticalAnimData

class ReverseSwitchListener(
    private val holder: SwitchViews,
    private val callback: PhaseListener,
    private val data: VerticalAnimData
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        callback.onPhaseStart(holder.firstView)

        holder.firstView?.textView?.text = data.nextData.content

        holder.firstView?.textView?.setVisibilityVisible()
        holder.secondView?.textView?.setVisibilityVisible()

        holder.firstView?.layout?.setVisibilityVisible()
        holder.secondView?.layout?.setVisibilityVisible()
    }

    override fun onAnimationEnd(animation: Animator?) {
        callback.onPhaseEnd(holder.firstView)

        holder.secondView?.layout?.setVisibilityGone()
        holder.firstView?.layout?.setVisibilityVisible()

        holder.activeView = holder.firstView
    }

}
