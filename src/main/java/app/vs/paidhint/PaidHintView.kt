/*
 * A frame layout that inflates a hint with a long and a short version plus a free-duration label,
 * and sends taps on either version to the supplied callback. transform() animates the long
 * version's width down to the short version's width, then hides the long version and fades in the
 * short one. Small animator callback classes do these steps by reading this view's public fields.
 * reset() puts the views back so transform() can run again.
 */
package app.vs.paidhint

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.chatroom.vs.R

class PaidHintView(context: Context, val callback: Callback2): FrameLayout(context) {
    interface Callback2 {
        fun onHintClick()
    }

    lateinit var mRootView: View
    lateinit var longHint: View
    lateinit var shortHint: View
    lateinit var freeDurationHint: TextView

    var paid: Boolean = false

    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_paid_hint_layout, this, true)
        longHint = mRootView.findViewById(R.id.paid_hint_long_version)
        shortHint = mRootView.findViewById(R.id.paid_hint_short_version)
        freeDurationHint = mRootView.findViewById(R.id.free_duration_hint)
        longHint.setOnClickListener(LongHintClickListener(this))
        shortHint.setOnClickListener(ShortHintClickListener(this))
    }

    /**
     * Treats duration as seconds. 90 gives minutes 1 and seconds 30, so the suffix is "1分30秒"; 45
     * gives "45秒". Both 120 and 0 fall to the minutes-only branch, giving "2分钟" and "0分钟". The
     * suffix fills the prefix string resource.
     */
    fun setFreeDuration(duration: Long) {
        val minutes = duration / 60
        val seconds = duration % 60
        val suffix = if (minutes > 0L && seconds > 0L) {
            minutes.toString() + "分" + seconds.toString() + "秒"
        } else if (seconds > 0L) {
            seconds.toString() + "秒"
        } else {
            minutes.toString() + "分钟"
        }
        freeDurationHint.text = ScreenUtils2.getFormattedString(R.string.garvinia_vs_paid_hint_prefix, suffix)
    }
    /**
     * Shrinks the long hint to the short hint's width; then the long hint leaves the layout and
     * the short hint fades in 200 ms later.
     */
    fun transform() {
        val fadeIn = ObjectAnimator.ofFloat(shortHint, "alpha", 0f, 1f)
        fadeIn.doOnStart(ShowShortHintAction(this))
        // The end callbacks run in the order added: the long hint goes, the short hint is shown at
        // alpha 0, then fadeIn is scheduled. fadeIn's start callback makes the short hint visible
        // again.
        ValueAnimator.ofInt(longHint.width, shortHint.width).apply {
            addUpdateListener(WidthAnimatorListener(this@PaidHintView))
            doOnEnd(AnimateLongHintAction(this@PaidHintView))
            doOnEnd(HideLongHintAction(this@PaidHintView))
            doOnEnd(StartAnimatorAction(this@PaidHintView, fadeIn))
            start()
        }
    }

    /**
     * Restores the state from before transform(): the long hint is back to wrap-content width and
     * visible, and the short hint is opaque but gone.
     */
    fun reset() {
        val params = longHint.layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        longHint.layoutParams = params
        longHint.setVisibilityVisible()
        shortHint.alpha = 1F
        shortHint.setVisibilityGone()
    }
}
