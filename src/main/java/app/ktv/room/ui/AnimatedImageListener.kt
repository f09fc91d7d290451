/*
 * Makes animated images loaded through a Fresco controller repeat without end, by replacing each
 * animated drawable's backend with an InfiniteLoopBackend.
 */
package app.ktv.room.ui

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class AnimatedImageListener : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        // Let animated images loop forever.
        if (animatable is AnimatedDrawable2) {
            val drawableInfo = animatable
            // The current backend becomes the delegate, so frames still come from it and only the
            // reported loop count changes.
            drawableInfo.setAnimationBackend(InfiniteLoopBackend(drawableInfo, drawableInfo.animationBackend))
        }
    }
}
