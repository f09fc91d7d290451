/*
 * Produces a shift step that moves only the given icon so that its x lines up with the left edge
 * of rects[index].
 */
package app.livesdk.vs.shortterm.actions

import android.graphics.Rect
import app.common.util.CoroutineUtils
import app.feature.icon.ShortTermIcon

internal class ShiftProvider(
    icons: List<ShortTermIcon>,
    widthDifference: Int,
    private val rects: List<Rect>,
    private val index: Int,
    private val icon: ShortTermIcon,
    toShift: List<ShortTermIcon>,
) : () -> Step.Shift {
    override fun invoke(): Step.Shift {
        // The view x is a Float, so the offset is a Float that toInt truncates, for example 100 -
        // 37.6 = 62.4 becomes 62.
        val offset = rects[index].left - icon.view.x
        return Step.Shift(CoroutineUtils.singletonListOf(icon), offset.toInt())
    }
}
