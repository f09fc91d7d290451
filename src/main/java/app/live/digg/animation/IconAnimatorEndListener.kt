/*
 * Shows a particle's self and icon views when its animation starts. When it ends, it hands each
 * view back to the layout's image view pool, removes any view whose release returns false, and
 * then drops the particle from the layout's particle list.
 */
package app.live.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class IconAnimatorEndListener(
    private val target: FlyingIconLayout.Particle
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        // With no icon view, this returns before the self view is released and before the particle
        // leaves the list.
        val iconView = target.iconView ?: return
        if (!target.layout.imageViewPool.release(iconView)) {
            target.layout.removeView(iconView)
        }
        val selfView = target.selfView
        if (selfView != null && !target.layout.imageViewPool.release(selfView)) {
            target.layout.removeView(selfView)
        }
        target.layout.particles.remove(target)
    }

    override fun onAnimationStart(animation: Animator?) {
        target.selfView?.visibility = View.VISIBLE
        target.iconView?.visibility = View.VISIBLE
    }
}
