/*
 * Keeps an audio wave ripple going by restarting the same animator each time it ends, until the
 * wave view reports stopped.
 */
package app.live.interaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.bytedance.android.livesdk.chatroom.ui.AudioWaveView

/**
 * Description: 处理动画结束时的回调，做无限波纹的动画
 */
class WaveAnimatorListener(private val waveView: AudioWaveView, private val animator: ValueAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (waveView.stopped) return
        animator.apply {
            val targetRadius = AudioWaveView.nextWaveRadius(waveView)
            setIntValues(waveView.currentRadius, targetRadius)
            // The duration scales with the target radius: animDuration 1000, a target of 60 and
            // maxRadius 120 give 500 ms, so smaller ripples run shorter.
            duration = (waveView.animDuration * targetRadius / waveView.maxRadius).toLong()
            start()
        }
    }
}
