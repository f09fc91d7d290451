/*
 * Reacts to Fresco load results for the sender emoji. A failure is logged and releases
 * InteractEmojiPlayer. An AnimatedDrawable2 result is logged and given a SenderAnimCallback. Any
 * other drawable, including null, also releases the player. The emoji, the from/to point refs, the
 * point and the TalkEmoji params are only stored here and are reachable from that callback through
 * this listener. The PatchProxy check runs first in each callback.
 */
package app.live.emoji

import android.graphics.drawable.Animatable
import app.live.emoji.model.TalkEmoji
import app.logging.LogUtils
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomInteractEmoji
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class SenderImageListener(val manager: InteractEmojiPlayer,
                          val interactEmoji: TalkRoomInteractEmoji,
                          val fromRef: Ref.ObjectRef<IndexedPointF>,
                          val toRef: Ref.ObjectRef<IndexedPointF>,
                          val point: IndexedPointF,
                          val params: TalkEmoji) : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, throwable), this, changeQuickRedirect, false, 24720).isSupported) {
            return
        }
        LogUtils.errorWithThrowable("interact_emoji", "sender emoji load failed ", throwable)
        manager.release()
    }

    override fun onFinalImageSet(id: String, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, drawable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, drawable), this, changeQuickRedirect, false, 24719).isSupported) {
            return
        }
        if (drawable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            LogUtils.info("interact_emoji", "sender emoji load success")
            drawable.setAnimationListener(SenderAnimCallback(this))
        } else {
            // A null or non-animated drawable cannot play, so playback ends at once, as on the
            // receiver side.
            manager.release()
        }
    }
}
