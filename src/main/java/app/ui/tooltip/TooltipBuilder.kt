/*
 * Shows a short text bubble in a PopupWindow next to an anchor view. The builder setters only
 * record options, and build() reads them once to make the styled TextView and popup, so setter
 * calls after build() do not change a Tooltip already built. Tooltip.show places and opens the
 * popup, may start a bounce and may schedule an auto-dismiss; dismiss() stops all of these.
 */
package app.ui.tooltip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

class TooltipBuilder(private val activity: FragmentActivity) {
    private var textMode = false
    private var text: CharSequence = ""
    /**
     * Milliseconds before show() dismisses the tooltip by itself; 0 or less keeps it open until
     * dismiss() is called.
     */
    private var duration = 0L
    private var needUpDownBehavior = true
    private var interceptTouchEvent = false

    fun textMode(value: Boolean) = apply { textMode = value }

    fun text(value: CharSequence) = apply { text = value }

    fun duration(value: Long) = apply { duration = value }

    fun needUpDownBehavior(value: Boolean) = apply { needUpDownBehavior = value }

    fun interceptTouchEvent(value: Boolean) = apply { interceptTouchEvent = value }

    fun build(): Tooltip {
        val density = activity.resources.displayMetrics.density
        val textView = TextView(activity).apply {
            text = this@TooltipBuilder.text
            setTextColor(Color.WHITE)
            textSize = 13f
            val padH = (12 * density).toInt()
            val padV = (8 * density).toInt()
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E6161823"))
                cornerRadius = 6 * density
            }
        }
        val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // An intercepting popup takes touches and closes on a tap on the text (set below); a
        // non-intercepting one is not touchable and is marked outside-touchable.
        popup.isOutsideTouchable = !interceptTouchEvent
        popup.isTouchable = interceptTouchEvent
        if (interceptTouchEvent) {
            textView.setOnClickListener { popup.dismiss() }
        }
        return Tooltip(popup, textView, duration, needUpDownBehavior)
    }

    class Tooltip(
        private val popup: PopupWindow,
        private val content: View,
        private val duration: Long,
        private val needUpDownBehavior: Boolean
    ) {
        private val handler = Handler(Looper.getMainLooper())
        private var bounce: ObjectAnimator? = null

        fun show(anchor: View, gravity: Int, animate: Boolean) {
            // An anchor without a window token is not attached to a window, so the popup is not
            // shown at all.
            if (anchor.windowToken == null) {
                return
            }
            if (animate) {
                popup.animationStyle = android.R.style.Animation_Dialog
            }
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // Centres the bubble on the anchor: a 200 px anchor and a 120 px bubble give x = 40,
            // and a wider bubble gives a negative offset.
            val x = (anchor.width - content.measuredWidth) / 2
            val above = gravity == Gravity.TOP
            // showAsDropDown places the popup below the anchor, so an upward offset of anchor
            // height plus bubble height puts it above; for example, 48 + 30 gives y = -78.
            val y = if (above) -(anchor.height + content.measuredHeight) else 0
            // Set before showing, so a dismissal from any source also stops the endless bounce.
            popup.setOnDismissListener { bounce?.cancel() }
            popup.showAsDropDown(anchor, x, y)
            if (needUpDownBehavior) {
                val shift = -4 * content.resources.displayMetrics.density
                bounce = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, 0f, shift, 0f).apply {
                    this.duration = 800
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
            }
            if (duration > 0) {
                handler.postDelayed({ dismiss() }, duration)
            }
        }

        fun dismiss() {
            // Clears the pending auto-dismiss first, so it cannot fire after this call.
            handler.removeCallbacksAndMessages(null)
            bounce?.cancel()
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
    }
}
