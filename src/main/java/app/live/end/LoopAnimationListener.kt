/*
 * Makes animated images loaded through a Fresco controller loop indefinitely once their final
 * image is set.
 */
package app.live.end

import android.graphics.drawable.Animatable
import app.draw.convert.LoopCountItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoopAnimationListener : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
        // A null animatable, or one that is not an AnimatedDrawable2, fails the safe cast below,
        // so nothing changes.
        if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 37563).isSupported) {
            return
        }
        // Wrap the animated drawable's backend so it repeats without limit
        (animatable as? com.facebook.fresco.animation.drawable.AnimatedDrawable2)?.let {
            // The drawable's current backend is passed to LoopCountItem with Int.MAX_VALUE as the
            // count.
            it.setAnimationBackend(LoopCountItem(it.animationBackend, Int.MAX_VALUE))
        }
    }
}
