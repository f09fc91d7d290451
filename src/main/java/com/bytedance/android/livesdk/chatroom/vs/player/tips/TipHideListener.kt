/*
 * Finishes a tip fade-out. Whether the animator ends or is cancelled, the text becomes invisible
 * and the widget's animator reference is cleared, so the next hide skips the fade.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.tips

import android.animation.Animator
import android.widget.TextView

import app.common.util.setVisibilityInvisible

class TipHideListener(private val view: TextView, private val widget: VideoPlayTipsWidget): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
        // no op
    }

    override fun onAnimationEnd(animation: Animator?) {
        view.setVisibilityInvisible()
        widget.tipAnimator = null
    }

    override fun onAnimationCancel(animation: Animator?) {
        view.setVisibilityInvisible()
        widget.tipAnimator = null
    }

    override fun onAnimationStart(animation: Animator?) {
        // no op
    }
}
