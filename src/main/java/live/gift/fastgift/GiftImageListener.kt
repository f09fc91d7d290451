/*
 * Fresco controller listener for the pop-up gift image. When the final image arrives, it hides the
 * static fast_gift icon in mode 1 and attaches a GiftAnimationListener, which restores the views
 * when the pass ends. It starts the animation only while the panel is attached.
 */
package live.gift.fastgift

import android.graphics.drawable.Animatable
import android.view.View
import com.bytedance.android.live.gift.R
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class GiftImageListener(val panel: FastGiftView, val mode: Int) : BaseControllerListener<ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Load failures are ignored, so no view visibility changes on error.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
    }

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
        val arrayOfObject = arrayOfNulls<Any>(3)
        arrayOfObject[0] = id
        arrayOfObject[1] = imageInfo
        arrayOfObject[2] = anim
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61613).isSupported) {
            return
        }

        if (mode == 1) {
            val view = panel.getChildView(R.id.fast_gift) as AutoRTLImageView?
            if (view != null) {
                view.setVisibility(View.GONE)
            }
        }

        // Only an AnimatedDrawable2 gets the end-of-pass listener. Any other Animatable is still
        // started, but nothing here restores the views after it.
        val animatedDrawable = anim as? AnimatedDrawable2
        // The drawable's frame count is passed on as loopCount. A value of 1 makes
        // GiftAnimationListener finish on its second frame callback.
        var loopCount = 0
        if (animatedDrawable != null) {
            loopCount = animatedDrawable.frameCount
        }
        if (animatedDrawable != null) {
            animatedDrawable.setAnimationListener(GiftAnimationListener(this, loopCount))
        }
        // On a detached panel the listener is attached but the animation is never started, so no
        // frame callbacks arrive.
        if (!panel.isAttached) {
            return
        }
        if (anim != null) {
            anim.start()
        }
    }
}
