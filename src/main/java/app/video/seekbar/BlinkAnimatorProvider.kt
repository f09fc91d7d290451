/*
 * On each call, builds a new animator that fades the widget's mSeekBar alpha from 1 to 0 and back
 * over 1500 ms, repeating endlessly. The caller must start and cancel it.
 */
package app.video.seekbar

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget

class BlinkAnimatorProvider(private val widget: VideoSeekBarWidget) :
    Function0<ObjectAnimator> {

    override fun invoke(): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            widget.mSeekBar,
            "alpha",
            1.0f,
            0.0f,
            1.0f
        )
        animator.duration = 1500L
        animator.repeatCount = ValueAnimator.INFINITE
        return animator
    }
}
