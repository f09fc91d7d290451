/*
 * Fresco listener for the receiver emoji, the last stage of an interact emoji play. It stops the
 * drawable on its last frame. When the drawable stops, it hides the receiver view and calls
 * manager.release(), which ends the play.
 */
package app.live.emoji

import app.common.util.setVisibilityGone
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReceiverAnimCallback(val owner: ReceiverImageListener) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 24710).isSupported) {
            return
        }
        LogUtils.info("interact_emoji", "receiver animation stop")
        owner.manager.run {
            // The view is set to GONE rather than invisible, so it gives up its layout space once
            // the play is over.
            receiverEmojiView.setVisibilityGone()
            release()
        }
    }

    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameNumber: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable, frameNumber), this, changeQuickRedirect, false, 24711).isSupported) {
            return
        }
        // Stop on the last frame so the animation plays only once
        if (frameNumber >= (drawable.frameCount - 1)) {
            drawable.stop()
        }
    }
}
