/*
 * Renders an audience song-order KtvMessage as one chat line made of the nickname, an optional
 * role label and then the display text. buildSpannable builds that line as a Spannable.
 * defaultStyleConfig builds the same line as a PieceList, parsed with createStyleParams. Both
 * methods choose the role the same way: admin if the user attributes say so, otherwise anchor when
 * the user id equals the owner of the room held by LiveRoomViewModel, otherwise empty. Without
 * order-song content, buildSpannable returns null and defaultStyleConfig falls back to the base
 * class.
 */
package app.chat.message.span

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.card.CardBase
import app.event3.getViewModel
import app.common.util.ResUtil
import app.live.message.KtvMessage
import app.live.room.LiveRoomViewModel
import app.live.room.callback.MessageScene
import app.live.text2.TextPieceHelper
import app.render.async.TextRenderer
import app.text.factory.PieceFactory
import app.text.parse.ParseConfig
import app.text.piece.PieceList
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.chat.color.MessageColors

/**
 * The three rendering methods consult the patch proxy first; getUser and isAnonymous do not.
 */
class RoomMessageViewModel(message: KtvMessage) : CardBase<KtvMessage>(message) {
    override fun buildSpannable(): Spannable? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71920)
        if (result.isSupported) {
            return result.result as Spannable?
        }
        // Stays null unless the message has order-song content, so null is what such messages get.
        var spanableInfo: SpannableStringBuilder? = null
        val orderSongChatContent = (message as KtvMessage).audienceOrderSongChatContent
        if (orderSongChatContent != null) {
            var nickSubffix: String = ""
            // When displayUserRole is false the suffix stays empty and only the nickname and
            // separator come before the text.
            if (orderSongChatContent.displayUserRole) {
                val userAttr = orderSongChatContent.user.getUserAttr()
                var role = if (userAttr.isAdmin) ResUtil.getString(R.string.garvinia_message_text_admin) else ""
                // Admin takes precedence; only a non-admin is compared with the room owner.
                if (!userAttr.isAdmin && orderSongChatContent.user != null) {
                    val userId = orderSongChatContent.user.getId()
                    val lookupRoomViewModel = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
                    val roomValueLiveData = if (lookupRoomViewModel != null) lookupRoomViewModel.currentRoom else null
                    // If the view model, its LiveData or the room is missing, anchorId is the Int
                    // 0, which fails the is Long test below, so the role stays empty rather than
                    // matching a user id of 0.
                    val anchorId =
                        if (lookupRoomViewModel == null || roomValueLiveData == null || roomValueLiveData.value == null) 0 else (roomValueLiveData.value as Room).ownerUserId
                    // Example: userId 42 and ownerUserId 42 give the anchor label; any other owner
                    // id gives an empty role.
                    role = if (anchorId is Long && userId == anchorId.toLong())
                        ResUtil.getString(R.string.garvinia_message_text_anchor)
                    else
                        ""
                }
                // The role is shown as a suffix after the nickname; the stored nickname is left as is.
                nickSubffix = " " + role
            }
            // nickSubffix holds the role suffix when the role is shown and is drawn in the name
            // colour after the nickname; the space passed as the next argument separates the name
            // from the text.
            val nickSpan = MessageSpanFactory.createNicknameColoredText(
                orderSongChatContent.user, "",
                " ",
                MessageColors.getMediumColor(MessageScene.DEFAULT), 0,
                orderSongChatContent.user.getNickName() + nickSubffix
            )

            // The display text is parsed with its own default pattern, and the result is appended
            // right after the nickname span.
            val textSpan = TextPieceHelper.createSpannableWithText(
                orderSongChatContent.displayText.getDefaultPattern(),
                orderSongChatContent.displayText
            )
            spanableInfo = SpannableStringBuilder()
                .append(nickSpan)
                .append(textSpan)
        }
        return spanableInfo
    }

    override fun createStyleParams(): ParseConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71918)
        if (result.isSupported) {
            return result.result as ParseConfig?
        }
        // Starts from the base parse settings and changes only maxLines; defaultStyleConfig passes
        // these params to TextRenderer.parseText.
        val params = super.createStyleParams()
        params.maxLines = 0
        return params
    }

    /**
     * 默认的展示内容
     *
     * @return 文本实体的列表
     */
    override fun defaultStyleConfig(): PieceList? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71919)
        if (result.isSupported) {
            return result.result as PieceList?
        }
        // The role logic repeats buildSpannable's; the role is shown as a separate piece after the
        // user piece.
        val orderSongChatContent = (this.message as KtvMessage).audienceOrderSongChatContent
        if (orderSongChatContent != null) {
            var roleSuffix = ""
            if (orderSongChatContent.displayUserRole) {
                val userAttr = orderSongChatContent.user.getUserAttr()
                var role = if (userAttr.isAdmin) ResUtil.getString(R.string.garvinia_message_text_admin) else ""
                if (!userAttr.isAdmin && orderSongChatContent.user != null) {
                    val userId = orderSongChatContent.user.getId()
                    val lookupRoomViewModel = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)
                    val roomValueLiveData = if (lookupRoomViewModel != null) lookupRoomViewModel.currentRoom else null
                    val anchorId =
                        if (lookupRoomViewModel == null || roomValueLiveData == null || roomValueLiveData.value == null) 0 else (roomValueLiveData.value as Room).ownerUserId
                    role = if (anchorId is Long && userId == anchorId.toLong())
                        ResUtil.getString(R.string.garvinia_message_text_anchor)
                    else
                        ""
                }
                // Same format as nickSubffix in buildSpannable: a space plus the role, or a single
                // space when the role is empty.
                roleSuffix = " " + role
            }
            // The pieces are prepended in reverse order, so the final order is user piece, role
            // suffix, space, then the parsed display text.
            val pieceList = TextRenderer.parseText(orderSongChatContent.displayText, this.createStyleParams())
                .prependPiece(PieceFactory.createStringPiece(" "))
                .prependPiece(PieceFactory.createStringPiece(roleSuffix))
                .prependPiece(PieceFactory.createNamedUserPiece(orderSongChatContent.user, selfPronoun))
            // A null list falls back to the base default, the same as a message without order-song
            // content.
            if (pieceList != null) return pieceList
        }
        return super.defaultStyleConfig()
    }

    override fun getUser(): User? {
        val orderSongChatContent = (message as KtvMessage).audienceOrderSongChatContent
        // Null when the message carries no order-song content.
        return orderSongChatContent?.user ?: null
    }

    override fun isAnonymous(): Boolean {
        return false
    }

    companion object {
        /** 补丁修改器对象，用于动态修改类行为 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
