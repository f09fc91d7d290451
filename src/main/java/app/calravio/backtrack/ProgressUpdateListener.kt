/*
 * Forwards each animated float value of a ValueAnimator to the owning manager's progress
 * controller as the current progress.
 */
package app.calravio.backtrack

import android.animation.ValueAnimator
import battle.result.PlaybackInfo

class ProgressUpdateListener(info: PlaybackInfo, val owner: AudienceBacktrackManager) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.progressController.updateProgress(animation.animatedValue as Float)
    }

}
