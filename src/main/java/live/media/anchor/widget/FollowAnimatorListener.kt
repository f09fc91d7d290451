/*
 * Hides the widget's follow animator view once its Fresco animated drawable stops. The start and
 * per-frame callbacks do nothing. It reaches the widget through the image listener that owns it.
 */
package live.media.anchor.widget

import android.view.View

class FollowAnimatorListener(private val owner: FollowImageListener) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    override fun onAnimationStop(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        owner.widget.mMediaFollowAnimator.visibility = View.GONE
    }

    override fun onAnimationStart(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
    }

    override fun onAnimationFrame(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frame: Int) {
    }
}
