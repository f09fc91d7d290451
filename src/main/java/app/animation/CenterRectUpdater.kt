/*
 * Each animation frame recenters the dot's rect on the animator's current PointF, keeping its
 * width, then redraws the dot's view.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF

class CenterRectUpdater(val dot: DotAnimationView.Dot, val startPoint: PointF, val endPoint: PointF) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        //修改小球的圆心位置
        val value = animator.getAnimatedValue() as PointF
        val rect = dot.rect
        // half width is taken once, before the edges move
        val halfWidth = rect.width() / 2
        rect.left = value.x - halfWidth
        // Height reuses half the width, so the rect comes out square: width 20 at (50,40) gives
        // 40,30 to 60,50.
        rect.top = value.y - halfWidth
        rect.right = value.x + halfWidth
        rect.bottom = value.y + halfWidth
        //强制刷新ui
        dot.view.invalidate()
    }

}
