/*
 * Shows a battle score in a TextSwitcher and animates each change in three steps. First the
 * gradient background fades out while the red view fades in. Then the new text slides in, and
 * finally the gradient fades back. The public fields are the shared state that RedBgFadeListener,
 * ScoreFadeListener, ScoreTextStartListener and ScoreViewFactory read or write. bind builds one
 * AnimatorSet that wires those listeners together.
 */
package app.battle.flow

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import app.live.ticket.TicketBinder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BattleScoreSwitcher(parentView: View) : TicketBinder<Any, View> {
    val switcher: TextSwitcher
    val redBackground: View

    /**
     * bind sets this to the last string bound, before any animation runs.
     */
    var currentText: String? = ""
    var textSize = 10f
    var sizeUnit = TypedValue.COMPLEX_UNIT_DIP
    var textColorHex = "#FFFFFFFF"
    var background: GradientDrawable? = null
    var animatorSet: AnimatorSet? = null

    init {

        redBackground = parentView.findViewById(R.id.guest_battle_score_red_bg)
        switcher = parentView.findViewById(R.id.battle_score_switcher)

        val inAnim = AnimationUtils.loadAnimation(switcher.context,
                com.bytedance.android.live.ui.R.anim.garvinia_fan_ticket_slide_up_in)
        val outAnim = AnimationUtils.loadAnimation(switcher.context,
                com.bytedance.android.live.ui.R.anim.garvinia_fan_ticket_slide_up_out)

        switcher.inAnimation = inAnim
        switcher.outAnimation = outAnim
        switcher.setFactory(ScoreViewFactory(switcher, this))

    }

    /**
     * This only stores the values. ScoreViewFactory reads them when it builds a view, and
     * setFactory in init has already built the switcher's two children, so those children keep the
     * size they had when they were built.
     */
    override fun setTextSize(sizeUnit: Int, size: Float) {
        textSize = size
        this.sizeUnit = sizeUnit
    }


    override fun bind(o: Any) {
        // The bound object must be a String; anything else throws ClassCastException here.
        val text = o as String
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 21409).isSupported) {
            return
        }

        currentText = text

        // Stop a running score animation before starting the next one
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21411).isSupported) {
            // end() moves a running set to its final values, so the alpha levels are at their end
            // state before the new set is built.
            if (animatorSet != null && animatorSet!!.isStarted) {
                animatorSet!!.end()
            }
            animatorSet = null
        }

        // Fade the gradient out, switch the text, then fade the gradient back in;
        // the red background fades the opposite way
        animatorSet = AnimatorSet()
        val bgOut = ValueAnimator.ofInt(255, 0)
        bgOut.duration = 200
        bgOut.addUpdateListener(RedBgFadeListener(this))

        val textIn = ValueAnimator.ofInt(0, 1)
        textIn.duration = 350
        // Within the set, a start delay counts from when the previous animator ends. So textIn
        // starts 200 + 300 = 500 ms in and ends at 850 ms. Its 0-to-1 values are unused; it only
        // times the text switch through its start listener.
        textIn.startDelay = 300
        textIn.addListener(ScoreTextStartListener(this, text))

        val bgIn = ValueAnimator.ofInt(0, 255)
        bgIn.duration = 200
        // In the same way, bgIn begins 850 + 500 = 1350 ms in and finishes at 1550 ms.
        bgIn.startDelay = 500
        bgIn.addUpdateListener(ScoreFadeListener(this))

        if (animatorSet != null) {
            animatorSet!!.play(bgOut)?.before(textIn)
        }
        if (animatorSet != null) {
            animatorSet!!.play(textIn)?.before(bgIn)
        }
        if (animatorSet != null) {
            animatorSet!!.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
