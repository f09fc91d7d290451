/*
 * Builds a 200 ms horizontal slide that moves the drag container from startOffset until it sits
 * against the record area's right margin.
 */
package app.ui.result.anim

import app.ui.util.AnimatorBuilder
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragContainer

internal class DragEndAnimator(
    private val container: RecordDragContainer,
    private val startOffset: Float,
    private val areaProvider: RecordAreaLayout
) : (AnimatorBuilder) -> Unit {

    override fun invoke(builder: AnimatorBuilder) {
        builder.animate {
            target = listOf(container)
            duration = 200L
            // End x = areaWidth - areaMarginRight - container width; for example, 1080 - 24 - 200
            // = 856.
            positionX(floatArrayOf(startOffset, (areaProvider.areaWidth - areaProvider.areaMarginRight - container.width).toFloat()))
        }
    }
}
