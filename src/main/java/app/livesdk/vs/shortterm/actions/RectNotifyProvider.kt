/*
 * Builds an insertion-started notification for an icon at a fixed content rectangle, converted to
 * screen coordinates from the scroll view's position and horizontal scroll when invoke runs.
 */
package app.livesdk.vs.shortterm.actions

import android.graphics.Rect
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon
import com.bytedance.android.livesdk.chatroom.vs.shortterm.VSPortraitShortTermIndicatorWidget

internal class RectNotifyProvider(
    private val widget: VSPortraitShortTermIndicatorWidget,
    private val rect: Rect,
    private val icon: ShortTermIcon,
) : () -> Step.Notify {
    override fun invoke(): Step.Notify {
        val location = intArrayOf(0, 0)
        widget.scrollView.getLocationOnScreen(location)
        // For example, a view at screen x 40, rect left 300 and scrollX 120 give 220.
        val left = location.let { (x, _) -> x + rect.left - widget.scrollView.scrollX }
        val top = location.let { (_, y) -> y }
        return Step.Notify(
            IconEvent.InsertionStartedEvent(
                icon,
                Rect(left, top, left + rect.width(), top + rect.height())
            )
        )
    }
}
