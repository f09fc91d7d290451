/*
 * An item factory that turns an AnchorCountMessage into a TEST_TEXT item made of a fixed label
 * followed by the total count as a styled piece. Other message types, and counts of zero or below,
 * yield null, so no item appears. The item uses the same ColorConfig span decorator as the chat
 * converter, and a supported PatchProxy hook's result is returned before any of this runs.
 */
package app.chat.panel

import app.live.message.AnchorCountMessage
import app.live.message.BaseMessage
import app.room.item.BaseItem
import app.room.item.BaseTextItem
import app.room.item.TextMessageType
import app.text.factory.PieceFactory
import app.text.piece.PieceList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.chat.color.MessageColors

class ViewerCountConverter : BaseItem.ItemFactory {
    override fun create(message: BaseMessage): BaseItem? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(message),
            this,
            ViewerCountConverter.changeQuickRedirect,
            false,
            85146
        )
        if (result.isSupported) {
            return result.result as BaseItem?
        }
        // A totalCount of 0 or -5 gives null, while 1280 gives the label followed by the styled
        // text "1280".
        return if (message !is AnchorCountMessage) null else if (message.totalCount <= 0) null else BaseTextItem.create(
            TextMessageType.TEST_TEXT,
            PieceList().addPiece(
                PieceFactory.createStringPiece("当前观看总人次：")
            ).addPiece(
                PieceFactory.createStyledPiece(
                    message.totalCount.toString(),
                    "#face15"
                )
            ).also {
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
