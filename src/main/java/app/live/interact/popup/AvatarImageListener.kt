/*
 * Fresco controller listener for the image in imageView. Once the final image is set, it attaches
 * an IconAnimListener to an animated result and starts playback; load failures are ignored.
 */
package app.live.interact.popup

import android.graphics.drawable.Animatable
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

internal class AvatarImageListener(
    @JvmField val owner: ToolbarIconPresenter,
    @JvmField val imageView: HSImageView
) : BaseControllerListener<ImageInfo>() {

    override fun onFailure(id: String?, throwable: Throwable?) {}

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(
                    id,
                    imageInfo,
                    animatable
                ), this, changeQuickRedirect, false, 53989
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(
                    id,
                    imageInfo,
                    animatable
                ), this, changeQuickRedirect, false, 53989
            )
        } else {
            val animatedDrawable = animatable as? AnimatedDrawable2
            // The animated drawable's frameCount becomes IconAnimListener's loopCount. A still
            // image yields no AnimatedDrawable2, so it gets 0 and no listener.
            val loopCount = animatedDrawable?.frameCount ?: 0
            animatedDrawable?.setAnimationListener(IconAnimListener(this, loopCount))
            // Starts whatever Animatable Fresco supplied; for a still image this is null, so
            // nothing runs.
            animatable?.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
