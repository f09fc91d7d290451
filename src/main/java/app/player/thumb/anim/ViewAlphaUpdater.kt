/*
 * Copies each frame's animated value into the thumb title's alpha, and into the hot label's alpha
 * when alsoAffectsIcon is set, so both fade in step.
 */
package app.player.thumb.anim

import android.animation.ValueAnimator

class ViewAlphaUpdater(
    private val target: ThumbProcessViewHolder,
    private val alsoAffectsIcon: Boolean,
    private val text: String,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast requires a float animator, such as one from ValueAnimator.ofFloat; an int
        // animator would throw ClassCastException here.
        target.thumbTitle?.alpha = valueAnimator.animatedValue as Float
        if (alsoAffectsIcon) {
            val icon = target.hotLabel
            if (icon != null) {
                icon.alpha = valueAnimator.animatedValue as Float
            }
        }
    }
}
