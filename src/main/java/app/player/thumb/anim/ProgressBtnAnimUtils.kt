package app.player.thumb.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Fades the progress panel's time texts (and, when asked, its seek bar) in or out. The caller starts
 * the returned animator; a show makes the views visible before fading them in, a hide leaves their
 * visibility to the caller's end listener.
 */
object ProgressBtnAnimUtils {

    private const val DURATION = 200L

    @JvmStatic
    fun animateProgressBtn(
        curTimeView: View?,
        totalTimeView: View?,
        seekBar: View?,
        show: Boolean,
        withSeekBar: Boolean
    ): Animator {
        val views = listOfNotNull(curTimeView, totalTimeView, if (withSeekBar) seekBar else null)
        val from = if (show) 0f else 1f
        val to = if (show) 1f else 0f
        val set = AnimatorSet()
        set.playTogether(views.map { ObjectAnimator.ofFloat(it, View.ALPHA, from, to) })
        set.duration = DURATION
        if (show) {
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    views.forEach { it.visibility = View.VISIBLE }
                }
            })
        }
        return set
    }
}
