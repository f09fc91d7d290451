/*
 * Handles a successful emoji-send response: it clears the requester's in-flight flag, pushes the
 * emoji to the avatar channel when it carries an avatar action, reports the sent message id, and
 * passes the returned EmojiMessage to the attached view.
 */
package app.interact.panel

import app.live.avatar.AvatarViewModel
import app.live.emoji.model.EmojiMessage
import app.live.emoji.model.TalkEmoji
import app.link.event.SytaToReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiMessageConsumer<T>(val manager: McStatusRequester, val emoji: TalkEmoji) :Consumer<T>{

    override fun accept(it: T) {
        // If a hot patch reports isSupported, it has already handled the call and the body is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(it),
                this,
                changeQuickRedirect,
                false,
                24902
            ).isSupported
        ) {
            return
        }
        // Cleared first, so the flag resets even if the casts below throw.
        manager.requesting = false
        if (emoji.avatarResource != null && emoji.avatarResource!!.actionID > 0) {
            AvatarViewModel.getInstance()?.talkEmojiChannel?.send(emoji)
        }
        // Requires the value to be an ApiResponse whose data is an EmojiMessage; anything else
        // throws ClassCastException.
        SytaToReporter.reportSendEmojiSuccess(((it as ApiResponse3<*>).data as EmojiMessage).emojiMsg.messageId, emoji)
        manager.attachedView?.onEmojiPermission(it.data as EmojiMessage)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
