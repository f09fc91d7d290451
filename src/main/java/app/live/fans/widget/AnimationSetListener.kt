/*
 * Listens for the final image from a Fresco controller and, when it is an animated drawable,
 * attaches a new callback adapter and starts playback; any other image is left alone.
 */
package app.live.fans.widget

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class AnimationSetListener : BaseControllerListener<ImageInfo>() {

    /**
     * Starts the animation only when the drawable is of type AnimatedDrawable2, and attaches a fresh callback
     * adapter.
     */
    override fun onFinalImageSet(id: String?, anyData: ImageInfo?, animatable: Animatable?) {
        // When the Robust patch proxy reports the call as supported, the whole body is skipped so
        // a patch can stand in for this method.
        if (!PatchProxy.proxy(arrayOf<Any?>(id, anyData, animatable), this, changeQuickRedirect, false, 55615).isSupported
            && animatable is AnimatedDrawable2) {
            animatable.frameCount
            animatable.setAnimationListener(AnimationCallbackAdapter())
            animatable.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
