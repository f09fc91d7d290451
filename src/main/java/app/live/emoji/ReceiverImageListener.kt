/*
 * Reacts to Fresco load results for the receiver emoji. A load failure is logged with its
 * throwable and ends playback through InteractEmojiPlayer.release. A finished image either gets a
 * ReceiverAnimCallback built on this listener or releases the player. Each callback returns early
 * when PatchProxy reports a supported redirect.
 */
package app.live.emoji

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils

class ReceiverImageListener(val manager: InteractEmojiPlayer) : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, throwable), this, changeQuickRedirect, false, 24713).isSupported) {
            return
        }
        LogUtils.errorWithThrowable("interact_emoji", "receiver emoji load failed ", throwable)
        manager.release()
    }

    override fun onFinalImageSet(id: String, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, drawable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, drawable), this, changeQuickRedirect, false, 24712).isSupported) {
            return
        }
        // Only this drawable type accepts the callback; a static result ends the whole playback.
        if (drawable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            // The callback is given this listener, so it can reach manager once the animation
            // ends.
            drawable.setAnimationListener(ReceiverAnimCallback(this))
        } else {
            manager.release()
        }
    }

}
