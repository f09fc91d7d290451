/*
 * Wraps another listener for horizontal switches: at start it writes the next content into the
 * translation view and makes it visible before forwarding, so the text is in place as it fades in,
 * and end is forwarded unchanged.
 */
package rank.entrance.switcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityVisible
import app.rank.anim.HorizontalAnimData

class TranslationAnimListener(
    private val animData: HorizontalAnimData,
    private val animView: SwitchableView,
    private val listener: AnimatorListenerAdapter
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        listener.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator?) {
        animView.getTranslationView()?.text = animData.nextData.content
        animView.getTranslationView()?.setVisibilityVisible()
        listener.onAnimationStart(animation)
    }
}
