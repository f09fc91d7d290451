package app.live.emoji

import app.common.util.setVisibilityGone
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Plays the receiver emoji once and then releases the whole interaction.
 */
class ReceiverAnimCallback(val owner: ReceiverImageListener) : g.j.h.a.c.c() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun b(drawable: g.j.h.a.c.a) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 24710).isSupported) {
            return
        }
        LogUtils.info("interact_emoji", "receiver animation stop")
        owner.manager.run {
            // Hidden before release so the view does not linger showing its last frame.
            setVisibilityGone(receiverEmojiView)
            release()
        }
    }

    override fun c(drawable: g.j.h.a.c.a, frameNumber: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawable, frameNumber), this, changeQuickRedirect, false, 24711).isSupported) {
            return
        }
        // Stop on the last frame so the animation plays only once
        if (frameNumber >= (drawable.c() - 1)) {
            drawable.stop()
        }
    }
}
