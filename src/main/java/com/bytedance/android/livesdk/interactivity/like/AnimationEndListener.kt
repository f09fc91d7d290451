/*
 * Animator listener that, when the Lottie animation ends, detaches itself from the view and hands
 * the view back to the TapEffectController for recycling.
 */
package com.bytedance.android.livesdk.interactivity.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

class AnimationEndListener(
    private val outer: DiggWidget.TapEffectController,
    private val view: LottieAnimationView
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.removeAnimatorListener(this)
        outer.recycleLottieView(view)
    }
}
