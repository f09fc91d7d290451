/*
 * Builds and starts the panel's show animation: each present container gets a 200 ms translationY
 * animator shifted by an offset from the panel, and the second container also fades in. All
 * animators play together in one AnimatorSet whose listener reveals the second container at start
 * and submit at end.
 */
package app.ui.visibility

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import app.common.util.dpToPx

class PanelShowRunnable(
    private val panel: GlobalQuestionFragment
) : Runnable {
    override fun run() {
        val animators = arrayListOf<Animator>()

        val tagContainer = panel.tagContainer
        if (tagContainer != null) {
            // Each animator starts from the view's current translationY, so the offset adds to any
            // earlier shift rather than replacing it.
            animators += ObjectAnimator
                .ofFloat(tagContainer, "translationY", tagContainer.translationY, tagContainer.translationY + panel.computeTagTranslationY())
                .apply { duration = 200L }
        }

        val firstContainer = panel.firstQuestionContainer
        if (firstContainer != null && panel.firstQuestion != null) {
            animators += ObjectAnimator
                .ofFloat(firstContainer, "translationY", firstContainer.translationY, firstContainer.translationY + panel.computeFirstTranslationY())
                .apply { duration = 200L }
        }

        val secondContainer = panel.secondQuestionContainer
        if (secondContainer != null && panel.secondQuestion != null) {
            // Offset that places the second container below the first one
            val translationY =
                if (firstContainer != null) (firstContainer.height + panel.computeQuestionSpacing() * 3 + 24.dpToPx() - secondContainer.y) else 0f
            // Example: first height 100, spacing 8, 24.dpToPx() of 48 and second y 150 give 100 +
            // 24 + 48 − 150 = 22; with no first container the offset is 0.
            animators += ObjectAnimator
                .ofFloat(secondContainer, "translationY", secondContainer.translationY, secondContainer.translationY + translationY)
                .apply { duration = 200L }
            animators += ObjectAnimator
                .ofFloat(secondContainer, "alpha", 0f, 1f)
                .apply { interpolator = AccelerateInterpolator(); duration = 200L }
        }

        AnimatorSet().apply {
            addListener(PanelAnimatorListener(panel, animators))
            playTogether(animators)
            start()
        }
    }
}
