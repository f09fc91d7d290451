/*
 * Finishes the widget's fade-out: whether it ends or is cancelled, the tip view is made invisible
 * and the widget's hideAnimator is cleared, so the next hideTips hides instantly.
 */
package com.bytedance.android.livesdk.widget

import android.animation.Animator
import android.widget.TextView

import app.common.util.setVisibilityInvisible

class FadeEndListener(
    private val view: TextView,
    private val widget: PlayTipsWidget
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        view.setVisibilityInvisible()
        widget.hideAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        view.setVisibilityInvisible()
        widget.hideAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
