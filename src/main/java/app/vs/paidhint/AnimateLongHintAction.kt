/*
 * Animator callback that removes the long hint from layout when its width animation ends.
 */
package app.vs.paidhint

import android.animation.Animator
import app.common.util.setVisibilityGone

class AnimateLongHintAction(val hintView: PaidHintView) : Function1<Animator, Unit> {
    override fun invoke(animation: Animator) {
        hintView.longHint.setVisibilityGone()
    }
}
