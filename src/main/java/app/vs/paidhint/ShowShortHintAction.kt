/*
 * Animator callback that makes the short hint visible; PaidHintView runs it when the fade-in
 * starts.
 */
package app.vs.paidhint

import android.animation.Animator
import app.common.util.setVisibilityVisible

class ShowShortHintAction(val hintView: PaidHintView) : Function1<Animator, Unit> {
    override fun invoke(animation: Animator) {
        hintView.shortHint.setVisibilityVisible()
    }
}
