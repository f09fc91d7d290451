/*
 * Builds a 200 ms horizontal slide that moves the drag container from startOffset to the record
 * area's left margin, using the container's own interpolator.
 */
package app.ui.result.anim

import app.ui.util.AnimatorBuilder
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragContainer

internal class DragStartAnimator(
    private val container: RecordDragContainer,
    private val startOffset: Float,
    private val areaProvider: RecordAreaLayout
) : (AnimatorBuilder) -> Unit {

    override fun invoke(builder: AnimatorBuilder) {
        builder.animate {
            target = listOf(container)
            duration = 200L
            // The end slide sets no interpolator, while this one takes it from the container.
            interpolator = container.interpolator
            positionX(floatArrayOf(startOffset, areaProvider.areaMarginLeft.toFloat()))
        }
    }
}
