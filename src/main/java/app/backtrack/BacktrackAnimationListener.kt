package app.backtrack

import android.animation.ValueAnimator
import battle.result.PlaybackInfo

internal class BacktrackAnimationListener(bInfo: PlaybackInfo,
                                          private val presenter: BacktrackPresenter) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Notifies the occurrence of another frame of the animation.
     *
     * @param animation The running animation.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator is built with ofFloat, so animatedValue is a Float from 0 to 50.
        presenter.stateHolder.updateProgress(animation.animatedValue as Float)
    }

}
