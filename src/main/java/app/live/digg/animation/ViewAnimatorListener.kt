/*
 * Shows a flying icon's view when its animator starts and cleans it up when the animator ends. It
 * raises a fallback flag when too few frames were counted.
 */
package app.live.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.util.AnimatorBuilder
import kotlin.jvm.internal.Ref

class ViewAnimatorListener(
    val icon: FlyingIconLayout2.FlyingIcon,
    val frameCounter: Ref.IntRef
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // All cleanup, including removal from pendingIcons, happens only while the icon still has
        // a view.
        icon.view?.let {
            if (!icon.layout.viewPool.release(it)) {
                icon.layout.removeView(it)
            }
            icon.layout.pendingIcons.remove(icon)
            // Fewer than five frames were drawn during the animation
            if (frameCounter.element < 5) {
                // The flag is set on AnimatorBuilder itself rather than on this icon or animator.
                AnimatorBuilder.fallbackEnabled = true
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        icon.view?.visibility = View.VISIBLE
    }
}
