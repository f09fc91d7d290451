/*
 * Turns each incoming emoji chat message in a live room into a chat item. attach registers this
 * object with the room's message manager for EMOJI_CHAT_MESSAGE and binds EmojiTextMessageDelegate
 * to its item type. onMessage then builds a PieceList, either from the parsed emoji content or
 * from the plain default text. It puts badges, the user name and a colon in front, and passes an
 * EmojiTextMessageItem to pool. Messages are dropped until pool can supply a config with a text
 * size.
 */
package app.live.chat.torlarex

import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.core.ServiceLocator
import app.live.message.EmojiChatMessage
import app.live.chat.torlarex.text.EmojiTextMessageDelegate
import app.live.chat.torlarex.text.EmojiTextMessageItem
import app.live.room.LiveRoomViewModel
import app.live.room.chat.ImageValue
import app.render.async.TextRenderer
import app.room.item.BaseTextItem
import app.room.item.ItemPresenter
import app.room.item.ViewTypeRegistrar
import app.text.factory.BadgeBuilder
import app.text.factory.PieceFactory
import app.text.piece.PieceList
import live.chat.color.MessageColors
import message.type.MessageType

class EmojiChatPlugin(
        dataCenter: DataCenter,
        private val roomContext: LiveRoomViewModel
) : ViewTypeRegistrar(), OnMessageListener {

    companion object {
        /**
         * Redirect shared by every PatchProxy.proxy check in this class. Any check that reports
         * isSupported skips the rest of its method.
         */
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun attach(torlaRexContext: ItemPresenter) {
        if (PatchProxy.proxy(arrayOf(torlaRexContext), this, changeQuickRedirect, false, 40129).isSupported) {
            return
        }
        // The listener is only added when the message manager is delivered to this observe
        // callback, not when attach runs.
        roomContext.getMessageManager().observe {
            if(PatchProxy.proxy(arrayOf(it), this@EmojiChatPlugin, changeQuickRedirect, false, 40128).isSupported) return@observe
            it.addMessageListener(MessageType.EMOJI_CHAT_MESSAGE.getIntType(), this@EmojiChatPlugin)
        }

        // Items whose view type is EMOJI_COMMON_TEXT are rendered through
        // EmojiTextMessageDelegate.
        bindViewBinder(EmojiTextMessageDelegate.itemType, EmojiTextMessageDelegate)
    }

    override fun onMessage(iMessage: IMessage?) {
        if(PatchProxy.proxy(arrayOf<Any?>(iMessage), this, changeQuickRedirect, false, 40130).isSupported) {
            return
        }

        // The text size is read before the message is even cast. If pool, callbacks or config is
        // missing, the message is dropped silently.
        val maxLineHeight = this.pool?.callbacks?.getConfig()?.messageTextSizeInPx ?: return

        val msg = (iMessage as? EmojiChatMessage) ?: return

        //没有用户,丢弃消息 or 没有提供base文本,丢弃消息
        val user = msg.user ?: return
        // A message with no user or no default content is dropped. An empty default string is
        // kept.
        val base = msg.defaultContent ?: return

        // Set to true once any image piece is animated, and never reset for this message.
        var animated = false
        var piece: PieceList = PieceList()

        val emojiContent = msg.emojiContent
        //没有表情内容,直接显示默认文本
        if (emojiContent == null) {
            piece.addPiece(PieceFactory.createStringPiece(base))
        }
        //有内容,拼接
        else {
            // The parsed list replaces the empty PieceList, so the default text is not added in
            // this branch.
            piece = TextRenderer.parseText(emojiContent, null)
            for (child in piece.pieces) {
                val imageValue = child.imageValue ?: continue

                if (!animated && imageValue.image.isAnimated) {
                    animated = true
                }
                //按文字大小缩放图片高度
                val height = (maxLineHeight * imageValue.scalingRate).toInt()
                // A zero or negative rate leaves the fit mode and origin height unchanged, so the
                // computed height is unused.
                if (imageValue.scalingRate > 0f) {
                    imageValue.fitMode = ImageValue.FitMode.FIT_Y
                    imageValue.originHeight = height
                }

                // With non-empty default text, every image piece is made visible and gets that
                // text.
                if (base.isNotEmpty()) {
                    imageValue.visible = true
                    child.text = base
                }
            }
        }

        //前置冒号、用户名和徽章
        piece.prependPiece(PieceFactory.createStringPiece("："))
        // Each prepend puts its pieces at the front. After the colon, then the user, then the
        // badges, the line reads: badges, user name, colon, content. Null badges are removed
        // first.
        piece.prependPiece(PieceFactory.createUserPiece(user))
        piece.prependPieces(
            BadgeBuilder.buildBadgeList(user).filterNotNull().toMutableList()
        )
        piece.spanDecorator = BaseTextItem.ColorConfig(
            MessageColors.getSpecialColor(null),
            MessageColors.getMediumColor()
        )

        // The item is marked as the viewer's own when the current user id equals the sender's id.
        val isSelf =
            ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId() == user.id
        val item = EmojiTextMessageItem(piece, isSelf, animated, msg)
        // The item reaches pool only if this final redirect check does not take over.
        if (!PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 40132).isSupported) {
            pool?.onItemAdded(item)
        }
    }

    override fun release() {

    }
}
