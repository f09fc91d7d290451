/*
 * Runs when an animation starts. It sets the thumb title's text, makes the title visible and
 * toggles the hot label by showIcon, so the content is in place before any frames play.
 */
package app.player.thumb.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone

class TextRevealListener(
    private val target: ThumbProcessViewHolder,
    private val showIcon: Boolean,
    private val text: String,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
        super.onAnimationStart(animator)
        target.thumbTitle?.text = text
        target.thumbTitle?.setVisibilityVisible()
        target.hotLabel?.visibleOrGone(showIcon)
    }
}
