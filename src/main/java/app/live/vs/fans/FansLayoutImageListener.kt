/*
 * Fresco controller listener that holds the fans widget and count. When the final image is set, it
 * attaches a FansLayoutCallback, which reads both values back through this object.
 */
package app.live.vs.fans

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansLayoutImageListener(val widget: VSFansWidget, val count: Int): com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 49269).isSupported) {
            return
        }
        // Only an AnimatedDrawable2 gets the callback. Any other image leaves the layout without
        // start or stop handling.
        if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            animatable.setAnimationListener(FansLayoutCallback(this))
        }
    }

    /**
     * Load failures are ignored.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
    }
}
