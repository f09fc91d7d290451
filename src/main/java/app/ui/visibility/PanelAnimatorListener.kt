/*
 * Reveals the second-question container when an animation starts, if the panel has a second
 * question, and shows the submit control once the animation ends.
 */
package app.ui.visibility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PanelAnimatorListener(
    private val panel: GlobalQuestionFragment,
    private val animators: ArrayList<Animator>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Submit appears only after the animation finishes, not when it starts.
        panel.setSubmitVisible(true)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Without a second question, the container keeps whatever visibility it already had.
        if (panel.secondQuestion != null) {
            panel.secondQuestionContainer?.visibility = View.VISIBLE
        }
    }
}
