/*
 * Builds an insertion-started notification for an icon, placing its anchor rectangle in screen
 * coordinates. The horizontal offset comes from provider when invoke runs, so a later call
 * reflects the offset in effect at that time.
 */
package app.livesdk.vs.shortterm.actions

import android.graphics.Rect
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon
import com.bytedance.android.livesdk.chatroom.vs.shortterm.VSPortraitShortTermIndicatorWidget
import kotlin.jvm.internal.Ref

internal class NotifyProvider(
    private val widget: VSPortraitShortTermIndicatorWidget,
    private val result: Ref.IntRef,
    private val bounds: Rect,
    margin: Int,
    private val anchorRect: Rect,
    private val provider: () -> Int,
    private val icon: ShortTermIcon,
    notFull: List<ShortTermIcon>,
    toBeHidden: List<ShortTermIcon>,
    twoLargest: List<ShortTermIcon>,
    desiredInsertionIndex: Int,
) : () -> Step.Notify {
    override fun invoke(): Step.Notify {
        val location = intArrayOf(0, 0)
        widget.scrollView.getLocationOnScreen(location)
        // Screen x is the scroll view's screen x plus the anchor's left minus the offset; for
        // example a view at 40, anchor left 300 and offset 120 give 220.
        val left = location.let { (x, _) -> x + anchorRect.left - provider() }
        val top = location.let { (_, y) -> y }
        // The rectangle keeps the anchor's size, and its top is the scroll view's own screen y.
        return Step.Notify(
            IconEvent.InsertionStartedEvent(
                icon,
                Rect(left, top, left + anchorRect.width(), top + anchorRect.height())
            )
        )
    }
}
