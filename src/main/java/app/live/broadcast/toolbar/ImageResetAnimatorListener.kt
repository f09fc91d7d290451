/*
 * When an animation ends, resets the view's image to the model stored in the toolbar gift-cycle
 * release setting. The view must be an ImageView, or the cast throws.
 */
package app.live.broadcast.toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import app.common.image.ImageLoader
import app.prefs.ToolbarProperties

class ImageResetAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation : Animator) {
        val model = ToolbarProperties.GIFT_CYCLE_RELEASE_IMAGE.value
        ImageLoader.showModel(view as ImageView, model)
    }
}
