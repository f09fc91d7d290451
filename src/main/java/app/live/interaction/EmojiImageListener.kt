/*
 * Watches the image load for a dynamic emoji view. When loading fails, it puts a cancel action for
 * its emoji message into the view's emoji queue. A successful final image triggers nothing.
 */
package app.live.interaction

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import fennevan.emoji.state.EmojiAction
import fennevan.emoji.state.EmojiMessage

/**
 * Cancels the emoji when its image fails to load.
 */
class EmojiImageListener(@JvmField val emojiView: DynamicEmojiView,
                         @JvmField val eventInfo: EmojiMessage) : BaseControllerListener<Any>() {

    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, throwable), this, changeQuickRedirect, false, 42242).isSupported) {
            return
        }
        emojiView.emojiQueue.dispatch(EmojiAction.Cancel(eventInfo))
    }

    /**
     * Success needs no action, so the queue only hears about failures.
     */
    override fun onFinalImageSet(id: String?, imageInfo: Any?, anim: Animatable?) {
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
