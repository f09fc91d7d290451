package app.live.end

import android.graphics.drawable.Animatable
import app.draw.convert.LoopCountItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class AnimatedImageListener : BaseControllerListener<ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called when an image finishes loading; only animated drawables of type AnimatedDrawable2 are changed, others
     * pass through untouched.
     */
    override fun onFinalImageSet(str: String?, obj: ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(str, obj, animatable), this, changeQuickRedirect, false, 37695).isSupported) {
            return
        }
        val drawable = animatable as? AnimatedDrawable2
        if (drawable != null) {
            // Wrap the current backend so the animation loops endlessly
            drawable.setAnimationBackend(LoopCountItem(drawable.animationBackend, Int.MAX_VALUE))
        }
    }
}
