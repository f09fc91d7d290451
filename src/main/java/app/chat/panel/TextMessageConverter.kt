/*
 * An item factory that renders a ChatMessage2 as a TEST_TEXT item built, in this order, from the
 * sender's badge list, the user piece, a full-width colon separator and the message text. Any
 * other message type yields null. Before the item is created, the piece list gets a ColorConfig
 * span decorator made from the special and medium message colours. A supported PatchProxy hook's
 * result, even null, is returned instead of all this.
 */
package app.chat.panel

import app.live.message.BaseMessage
import app.live.message.ChatMessage2
import app.room.item.BaseItem
import app.room.item.BaseTextItem
import app.room.item.TextMessageType
import app.text.factory.BadgeBuilder
import app.text.factory.PieceFactory
import app.text.piece.PieceList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.chat.color.MessageColors

class TextMessageConverter : BaseItem.ItemFactory {
    override fun create(message: BaseMessage): BaseItem? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(message),
            this,
            TextMessageConverter.changeQuickRedirect,
            false,
            85144
        )
        return if (result.isSupported) {
            result.result as BaseItem?
        } else if (message !is ChatMessage2) null else BaseTextItem.create(
            TextMessageType.TEST_TEXT, PieceList().addPieces(BadgeBuilder.buildBadgeList(message.user))
                .addPiece(PieceFactory.createUserPiece(message.user))
                .addPiece(PieceFactory.createStringPiece("："))
                .addPiece(PieceFactory.createStringPiece(message.text))
                .also {
                    it.spanDecorator =
                        BaseTextItem.ColorConfig(MessageColors.getSpecialColor(null), MessageColors.getMediumColor())
                }
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
