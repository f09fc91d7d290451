/*
 * Makes the prize notice image visible as soon as its fade-in animation starts. End, cancel and
 * repeat events do nothing.
 */
package app.ceremony.border.view

import android.animation.Animator
import android.view.View
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget

/**
 * Animation listener for prize notice show animation.
 */
class PrizeNoticeShowListener(
    private val widget: CeremonyPrizeNoticeWidget
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Visibility is set at start, not at end, so the image is on screen while its alpha rises
        // from 0.
        widget.imageView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator): Unit = Unit

    override fun onAnimationCancel(animation: Animator): Unit = Unit

    override fun onAnimationRepeat(animation: Animator): Unit = Unit
}
