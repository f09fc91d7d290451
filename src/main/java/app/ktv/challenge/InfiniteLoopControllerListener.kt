/*
 * Fresco controller listener that acts once the final image is set. If the image is an animated
 * drawable, it wraps the drawable's current backend in InfiniteLoopAnimationBackend so the
 * animation repeats indefinitely. Static images and other Animatable types are left unchanged.
 */
package app.ktv.challenge

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class InfiniteLoopControllerListener : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, anim), this, changeQuickRedirect, false, 78204).isSupported) {
            return
        }

        if (anim is AnimatedDrawable2) {
            // The existing backend is wrapped rather than replaced, so frames and timing still
            // come from it and only the loop count changes.
            anim.setAnimationBackend(InfiniteLoopAnimationBackend(anim, anim.animationBackend))
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
