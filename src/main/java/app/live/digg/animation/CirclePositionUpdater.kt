/*
 * Moves a dot's rect to follow an animator whose animated values are PointF, centering the rect on
 * each new point and asking the owning view to redraw.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CirclePositionUpdater(
    @JvmField val holder: DotAnimationView.Dot,
    @JvmField val start: PointF,
    @JvmField val end: PointF
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animator), this, changeQuickRedirect, false, 69896).isSupported) {
            return
        }
        // The animator must yield PointF values, or this cast throws.
        val progress = animator.animatedValue as PointF
        val rect: RectF = holder.rect
        // Half size is taken once so the rect keeps its size while being centered on the animated point
        val halfWidth = rect.width() / 2
        rect.left = progress.x - halfWidth
        // Width sets the vertical extent too, so the rect becomes square: a 20-wide rect at point
        // (100, 50) spans 90..110 by 40..60.
        rect.top = progress.y - halfWidth
        rect.right = progress.x + halfWidth
        rect.bottom = progress.y + halfWidth
        // Invalidating schedules a redraw so the moved rect shows.
        holder.owner.invalidate()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
