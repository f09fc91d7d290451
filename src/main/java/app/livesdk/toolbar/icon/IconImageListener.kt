/*
 * Starts the vote animation once Fresco has set the final image, after attaching an
 * IconAnimationListener. It exposes the presenter and the image view so that listener can restore
 * the background and hide the view.
 */
package app.livesdk.toolbar.icon

import android.graphics.drawable.Animatable
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IconImageListener(val presenter: ActivityIconPresenter, val imageView: HSImageView) : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
    }

    override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, anim: Animatable?) {

        if (PatchProxy.proxy(arrayOf(id, imageInfo, anim), this, changeQuickRedirect, false, 46666).isSupported) return
        val animatable = anim as? com.facebook.fresco.animation.drawable.AnimatedDrawable2
        // The frame count becomes loopCount. An Animatable that is not an AnimatedDrawable2 still
        // starts but gets no listener, and a null one starts nothing.
        val repeatCount: Int = animatable?.frameCount ?: 0
        animatable?.setAnimationListener(IconAnimationListener(this, repeatCount))
        anim?.start()
    }
}
