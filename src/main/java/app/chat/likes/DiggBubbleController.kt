package app.chat.likes

import android.graphics.PointF

/**
 * The like bubble of the landscape like button, as DiggWidget drives it through the
 * DiggWidgetComponent.bubbleValue slot: shown on the first taps of a streak, then with the running
 * count, hidden when the heart effect plays or the streak times out. No class implements it and
 * nothing is set into the slot.
 */
interface DiggBubbleController {
    fun show()

    fun hide()

    fun showCount(count: Int)

    /** Where the tap icons fly to. */
    fun heartCenter(): PointF
}
