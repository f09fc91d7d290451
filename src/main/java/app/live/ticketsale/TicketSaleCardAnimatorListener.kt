/*
 * Removes the ticket-sale card from its widget when the attached animation ends. The start, cancel
 * and repeat callbacks do nothing.
 */
package app.live.ticketsale

import android.animation.Animator
import com.bytedance.android.livesdk.chatroom.paidlive.PaidLiveTicketSaleCardWidget

class TicketSaleCardAnimatorListener(
    val widget: PaidLiveTicketSaleCardWidget
) : Animator.AnimatorListener {
    override fun onAnimationEnd(pCurrentAnimator: Animator) {
        widget.removeCard()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
