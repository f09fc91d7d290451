/*
 * Wraps an emoji chat message as a text row item that reports the EMOJI_CHAT type, a shared
 * adapter delegate and one TextInfo built from the piece list and animated flag. When the row's
 * view is attached, it posts a profile event for the message's user.
 */
package app.live.chat.torlarex.text

import android.view.View
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import app.live.message.EmojiChatMessage
import app.room.item.BaseItem
import app.room.item.BaseTextItem
import app.room.item.ItemAdapter
import app.room.item.TextMessageType
import app.room.item.TextViewHolder
import app.text.piece.PieceList

class EmojiTextMessageItem(
    piece: PieceList, override val isSelf: Boolean, private val animated: Boolean, private val message: EmojiChatMessage
) : BaseTextItem() {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val delegate = EmojiTextMessageDelegate
    /**
     * Built once here, so every getInfo call returns this same TextInfo instance.
     */
    private val info = TextInfo(piece, animated)

    override fun getAdapter(): ItemAdapter<out BaseItem, out TextViewHolder> = delegate
    override fun getType(): TextMessageType = TextMessageType.EMOJI_CHAT
    override fun getInfo(): TextInfo {
        return info
    }

    /**
     * This value follows the animated flag passed in.
     */
    override fun isAnimated(): Boolean = animated

    override fun onViewAttached(view: View) {
        // When the redirect hook reports the call as supported, the method returns before posting
        // any event.
        if(PatchProxy.proxy(arrayOf(view), this, EmojiTextMessageItem.changeQuickRedirect, false, 40153).isSupported) {
            return
        }

        // Messages with a null user post nothing.
        message.user?.let { EventBus.getInstance().post(UserProfileEvent(it)) }
    }
}
