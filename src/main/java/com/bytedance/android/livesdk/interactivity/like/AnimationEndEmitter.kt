/*
 * Subscribing to a Single built from this source registers the given AnimationEndListener on the
 * Lottie view.
 */
package com.bytedance.android.livesdk.interactivity.like

import com.airbnb.lottie.LottieAnimationView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class AnimationEndEmitter<T>(
    private val view: LottieAnimationView,
    private val listener: AnimationEndListener
): SingleOnSubscribe<T> {
    override fun subscribe(it: SingleEmitter<T>) {
        view.addAnimatorListener(listener)
    }
}
