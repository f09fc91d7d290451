/*
 * Copies each frame's animated value into the TextView's alpha, so the animator it is added to
 * must produce Float values.
 */
package com.bytedance.android.livesdk.widget

import android.animation.ValueAnimator
import android.widget.TextView

class FadeUpdateListener(
    private val view: TextView,
    widget: PlayTipsWidget
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

}
