/*
 * Shows the host's seek bar as an animation starts, unless placeholderText is title_not_empty, and
 * hides it when the animation ends.
 */
package app.live.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible

class SeekBarAnimatorListener(
    val host: VSProgressPanel
) : AnimatorListenerAdapter() {
    @Suppress("Recycle")
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        if (host.placeholderText != "title_not_empty") {
            host.getSeekBar()?.setVisibilityVisible()
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Hiding happens on every end, whatever the placeholder text.
        host.getSeekBar()?.setVisibilityGone()
    }
}
