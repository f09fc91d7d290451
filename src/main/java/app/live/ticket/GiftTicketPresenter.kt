/*
 * Shows a fan ticket count in a TextSwitcher and animates each change: the container drawable
 * fades out, the switcher slides in the new text, then the drawable fades back in, while a
 * separate background view fades the opposite way. Each bind ends the previous AnimatorSet and
 * builds a new one, and the listener and factory classes read and write this presenter's public
 * fields.
 */
package app.live.ticket

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftTicketPresenter(parentContext: View) : TicketBinder<String, View> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val background: GradientDrawable
    val containerBg: View
    val ticketSwitcher: TextSwitcher

    var textSize = 9f
    var textUnit = TypedValue.COMPLEX_UNIT_DIP
    var textColor = "#E6FFFFFF"
    var animatorSet: AnimatorSet? = null

    init {
        val container = parentContext.findViewById<ConstraintLayout>(R.id.guest_send_gift_container)
        // mutate gives this view its own drawable state, so alpha changes don't spread to other
        // views using the same resource. The cast throws unless the background is a
        // GradientDrawable.
        background = (container.background.mutate()) as GradientDrawable
        containerBg = parentContext.findViewById(R.id.guest_send_gift_container_bg)
        ticketSwitcher = parentContext.findViewById<TextSwitcher>(R.id.fans_ticket_count)
        val inAnim = AnimationUtils.loadAnimation(ticketSwitcher.context, R.anim.garvinia_fan_ticket_slide_up_in)
        val outAnim = AnimationUtils.loadAnimation(ticketSwitcher.context, R.anim.garvinia_fan_ticket_slide_up_out)
        ticketSwitcher.setMeasureAllChildren(false)
        ticketSwitcher.inAnimation = inAnim
        ticketSwitcher.outAnimation = outAnim
        // setFactory builds the switcher's two TextViews right here, so text size and color must
        // already be set. That is why those fields are declared above this block, and why a later
        // setTextSize has no effect on these views.
        ticketSwitcher.setFactory(TicketViewFactory(ticketSwitcher, this))
    }

    override fun bind(data: String) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 32802).isSupported) return
        stopAnimate()
        // A "0" is shown at once, without waiting for the animator, and it is set again when the
        // text step starts.
        if ("0" == data) {
            ticketSwitcher.setCurrentText(data)
        }
        animatorSet = AnimatorSet()
        val outAnim = ValueAnimator.ofInt(0xFF, 0)
        outAnim.duration = 200
        outAnim.addUpdateListener(FadeOutUpdateListener(this))

        val textUpdate = ValueAnimator.ofInt(0, 1)
        textUpdate.duration = 350
        textUpdate.startDelay = 300
        textUpdate.addListener(TicketTextAnimatorListener(this, data))

        val inAnim = ValueAnimator.ofInt(0, 0xFF)
        inAnim.duration = 200
        inAnim.startDelay = 500
        inAnim.addUpdateListener(FadeInUpdateListener(this))

        // Sequence: the fade-out runs from 0 to 200 ms, the text step starts at 500 ms after its
        // delay, and the fade-in runs from 1350 to 1550 ms.
        animatorSet?.play(outAnim)?.before(textUpdate)
        animatorSet?.play(textUpdate)?.before(inAnim)
        animatorSet?.start()
    }

    override fun setTextSize(unit: Int, size: Float) {
        textSize = size
        textUnit = unit
    }

    private fun stopAnimate() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 32804).isSupported) return
        // end jumps the running animators to their final values instead of leaving a fade half
        // done.
        if (animatorSet != null && animatorSet!!.isStarted) {
            animatorSet?.end()
        }
        animatorSet = null
    }
}
