/*
 * Computes the furthest the icon row may scroll, writes it into the result ref, then yields an
 * empty pause step. The write happens only when invoke runs, so code holding the same ref sees the
 * bound only after this step.
 */
package app.livesdk.vs.shortterm.actions

import android.graphics.Rect
import app.feature.icon.ShortTermIcon
import com.bytedance.android.livesdk.chatroom.vs.shortterm.VSPortraitShortTermIndicatorWidget
import kotlin.jvm.internal.Ref

internal class PauseProvider(
    private val widget: VSPortraitShortTermIndicatorWidget,
    private val result: Ref.IntRef,
    private val bounds: Rect,
    private val margin: Int,
    private val anchorRect: Rect,
    provider: () -> Int,
    icon: ShortTermIcon,
    notFull: List<ShortTermIcon>,
    toBeHidden: List<ShortTermIcon>,
    twoLargest: List<ShortTermIcon>,
    desiredInsertionIndex: Int,
) : () -> Step.Pause {
    override fun invoke(): Step.Pause {
        // Largest allowed scroll offset, at least zero
        result.element = widget.iconLayout.width.minus(bounds.width()).plus(margin).coerceAtLeast(0)
        widget.scrollView.getLocationOnScreen(intArrayOf(0, 0))

        // The pause lasts zero milliseconds, since this step's effect is the write to result.
        return Step.Pause(0)
    }
}
