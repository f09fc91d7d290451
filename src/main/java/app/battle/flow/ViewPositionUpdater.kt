/*
 * Moves a view to each PointF produced by a ValueAnimator, so the animator's values must be PointF
 * or the cast throws.
 */
package app.battle.flow

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View

class ViewPositionUpdater(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val position = animation.animatedValue as PointF
        view.x = position.x
        view.y = position.y
    }
}
