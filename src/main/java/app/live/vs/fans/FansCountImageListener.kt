/*
 * Fresco controller listener that holds the fans widget and count. Once the final image is set, it
 * attaches a FansCountCallback to the animated drawable, and that callback reads both values back
 * through this object.
 */
package app.live.vs.fans

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansCountImageListener(val widget: VSFansWidget, val count: Int): com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 49266).isSupported) {
            return
        }
        // Only AnimatedDrawable2 accepts this listener. Other images get none, so the widget
        // receives no start or stop callbacks for them.
        if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            animatable.setAnimationListener(FansCountCallback(this))
        }
    }

    /**
     * Load failures are ignored and leave the widget unchanged.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
    }
}
