/*
 * Chains wave animation segments: when one ends and the view is not stopped, it animates from the
 * current height to the next height and restarts.
 */
package live.effect.sound

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.bytedance.android.live.effect.soundeffect.AudioWaveView

class WaveAnimatorListener(private val waveView: AudioWaveView, private val animator: ValueAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (waveView.stopped) {
            return
        }
        val value = AudioWaveView.nextHeight(waveView)
        animator.setIntValues(waveView.currentHeight, value)
        // Duration scales with the target height, for example fullDuration 400, value 30 and
        // maxHeight 60 give 200.
        animator.setDuration(waveView.fullDuration * value / waveView.maxHeight)
        animator.start()
    }
}
