/*
 * Moves a BubbleView.Bubble on each frame by centering its body and icon rectangles on the
 * animated point, sized by the current scales, then asks for a redraw.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.PointF

// 各自显示效果
class BubbleMotionListener(
    private val bubble: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    bounce: Boolean,
    lifeTime: Long
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        bubble.selfBounds.apply {
            // The rectangle is the center plus or minus half the scaled size. If
            // VISUAL_BUBBLE_SIZE were 78 px and selfScale 1, a point at x 200 would give left 161
            // and right 239.
            left = point.x - BubbleView.VISUAL_BUBBLE_SIZE * bubble.selfScale / 2
            top = point.y - BubbleView.VISUAL_BUBBLE_SIZE * bubble.selfScale / 2
            right= left + BubbleView.VISUAL_BUBBLE_SIZE * bubble.selfScale
            bottom = top + BubbleView.VISUAL_BUBBLE_SIZE * bubble.selfScale
        }
        bubble.iconBounds.apply {
            left = point.x - BubbleView.VISUAL_ICON_SIZE * bubble.iconScale / 2
            top = point.y - BubbleView.VISUAL_ICON_SIZE * bubble.iconScale / 2
            right= left + BubbleView.VISUAL_ICON_SIZE * bubble.iconScale
            bottom = top + BubbleView.VISUAL_ICON_SIZE * bubble.iconScale
        }
        // invalidate schedules BubbleView.onDraw, which reads these bounds.
        bubble.view.invalidate()
    }
}
