/*
 * Copies each frame's animated float onto the text view's alpha, fading the tip as the animator
 * runs.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.tips

import android.animation.ValueAnimator
import android.widget.TextView

class TipAlphaListener(private val view: TextView, widget: VideoPlayTipsWidget): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        view.alpha = animation?.animatedValue as Float
    }
}
