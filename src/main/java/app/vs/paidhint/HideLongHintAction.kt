/*
 * Animator callback that makes the short hint visible but fully transparent, ready for the delayed
 * fade-in.
 */
package app.vs.paidhint

import android.animation.Animator
import app.common.util.setVisibilityVisible

class HideLongHintAction(val hintView: PaidHintView) : Function1<Animator, Unit> {
    override fun invoke(animation: Animator) {
        hintView.shortHint.alpha = 0F
        hintView.shortHint.setVisibilityVisible()
    }
}
