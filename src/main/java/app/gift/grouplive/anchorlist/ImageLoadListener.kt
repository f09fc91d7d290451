/*
 * Shows the holder's animated webp avatar border once Fresco sets the final image, and starts its
 * animation if there is one. Hides the border when loading fails.
 */
package app.gift.grouplive.anchorlist

import android.graphics.drawable.Animatable
import android.view.View

class ImageLoadListener(private val holder: GroupLiveCountdownHolder) :
    com.facebook.drawee.controller.BaseControllerListener<Any>() {

    override fun onFailure(s: String?, throwable: Throwable) {
        holder.pkAvatarWebpBorder.visibility = View.GONE
    }

    override fun onFinalImageSet(s: String?, imageInfo: Any?, animatable: Animatable?) {
        holder.pkAvatarWebpBorder.visibility = View.VISIBLE
        animatable?.start()
    }

}
