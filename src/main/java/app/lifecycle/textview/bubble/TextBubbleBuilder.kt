package app.lifecycle.textview.bubble

import android.app.Activity
import android.view.View
import app.ui.bubble.BubblePopup

/**
 * Builds a one-line text bubble shown next to an anchor view, on the app's bubble popup
 * (BubblePopup): an optional arrow, the text and its colour, how long it stays, whether a touch
 * outside closes it (cancelable) and whether touching the bubble closes it, plus a sideways shift
 * of the bubble and of its arrow.
 */
class TextBubbleBuilder(activity: Activity) {

    private val builder = BubblePopup.Builder(activity)
    private var xOffset = 0f
    private var arrowOffset = 0

    fun showArrow(show: Boolean): TextBubbleBuilder {
        builder.setNeedArrow_(show)
        return this
    }

    fun setText(text: String): TextBubbleBuilder {
        builder.setText(text)
        return this
    }

    /** How long the bubble stays before it closes itself, in ms. */
    fun setDuration(durationMs: Long): TextBubbleBuilder {
        builder.setDuration_(durationMs)
        return this
    }

    fun setTextColor(color: Int): TextBubbleBuilder {
        builder.textColor = color
        return this
    }

    /** Whether a touch outside the bubble closes it. */
    fun setCancelable(cancelable: Boolean): TextBubbleBuilder {
        builder.setOutsideTouchable_(cancelable)
        return this
    }

    /** Whether touching the bubble closes it. */
    fun setDismissOnTouch(dismiss: Boolean): TextBubbleBuilder {
        builder.dismissOnClick = dismiss
        return this
    }

    /** Shifts the bubble sideways from its place at the anchor, in px. */
    fun setXOffset(offset: Float): TextBubbleBuilder {
        xOffset = offset
        return this
    }

    /** Shifts the arrow along the bubble, in px. */
    fun setArrowOffset(offset: Int): TextBubbleBuilder {
        arrowOffset = offset
        return this
    }

    fun build(): TextBubble = TextBubble(builder.build(), xOffset, arrowOffset)

    class TextBubble(
        @JvmField val popup: BubblePopup,
        private val xOffset: Float,
        private val arrowOffset: Int
    ) {
        /**
         * Shows the bubble on the [gravity] side of [anchor] (Gravity.TOP, BOTTOM, LEFT or RIGHT);
         * with [alignEdge] it is centred on the anchor, as BubblePopup.showBubble does.
         */
        fun show(anchor: View, gravity: Int, alignEdge: Boolean) {
            popup.showBubble(anchor, gravity, alignEdge, arrowOffset.toFloat(), xOffset.toInt(), 0)
        }
    }
}
