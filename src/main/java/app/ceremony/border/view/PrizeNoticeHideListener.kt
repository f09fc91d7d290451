/*
 * Hides the prize notice image when its fade animation ends or is cancelled. Start and repeat
 * events are ignored.
 */
package app.ceremony.border.view

import android.animation.Animator
import android.view.View
import com.bytedance.android.livesdk.ceremony.view.CeremonyPrizeNoticeWidget

/**
 * Animation listener for prize notice hide animation.
 */
class PrizeNoticeHideListener(
    private val widget: CeremonyPrizeNoticeWidget
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator): Unit = Unit

    override fun onAnimationEnd(animation: Animator) {
        widget.imageView.visibility = View.GONE
    }

    /**
     * A cancelled fade also sets GONE, so an interrupted fade still removes the image from the
     * layout.
     */
    override fun onAnimationCancel(animation: Animator) {
        widget.imageView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator): Unit = Unit
}
