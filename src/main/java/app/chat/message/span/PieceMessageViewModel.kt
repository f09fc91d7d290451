/*
 * Turns a ChatMessage into a chat card whose sender, text and gift icon all come from the rich
 * display text on its base message. getUser returns the first piece that carries a user.
 * buildSpannable passes the whole display text to TextPieceHelper. applyGiftBitmap looks up the
 * first gift piece through the gift service and loads that gift's image with the base class's
 * loadBitmap. getUser and buildSpannable first ask the Robust PatchProxy, and when a patch
 * supports the call its result is returned instead.
 */
package app.chat.message.span

import android.text.Spannable
import app.card.CardBase
import app.core.ServiceLocator
import com.bytedance.android.live.gift.IGiftService
import app.live.message.ChatMessage
import app.live.text2.TextPieceHelper
import app.live.room.chat.RichText
import app.live.room.chat.TextPiece
import com.bytedance.android.live.base.model.user.User
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 由消息展示文本片段构建内容的消息视图模型
 * 
 * @param message 聊天消息对象
 */
class PieceMessageViewModel(message: ChatMessage) : CardBase<ChatMessage>(message) {

    companion object {

        /** 补丁修改器对象，用于动态修改类行为 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 获取发送消息的用户
     * 遍历消息中的所有文本片段，返回第一个带有用户信息的片段中的用户
     * 
     * @return 用户对象，如果未找到用户信息返回 null
     */
    override fun getUser(): User? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71882)
        if (result.isSupported) {
            return result.result as User?
        }
        // Both the base message and its display text are asserted non-null, so a message lacking
        // either throws here instead of returning null.
        val richText: RichText? = message.getBaseMessage()!!.displayText
        val pieceFragmentList: List<TextPiece> = richText!!.pieces
        if (!CollectionUtils.isEmpty(pieceFragmentList)) {
            for (fragment in pieceFragmentList) {
                // A piece counts only if it has a user value that itself holds a user; for pieces
                // [plain text, user A, user B] the result is A.
                if (fragment.userValue != null && fragment.userValue!!.user != null) {
                    return fragment.userValue.user
                }
            }
        }
        return null
    }

    /**
     * 判断消息是否为匿名消息
     * 
     * @return 始终返回 false
     */
    override fun isAnonymous(): Boolean {
        return false
    }

    /**
     * 根据消息的展示文本构建 Spannable
     * 
     * @return Spannable 对象
     */
    override fun buildSpannable(): Spannable {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71884)
        if (result.isSupported) {
            return result.result as Spannable
        }
        return TextPieceHelper.createSpannable(message.getBaseMessage().displayText, "")
    }

    /** Loads the icon of the first gift among the display text's pieces; nothing when none names a known gift. */
    fun applyGiftBitmap(callback: CardBase.BitmapCallback) {
        // Returns early if the base message, text or pieces are null or no piece has a gift value;
        // only the first gift piece is used.
        val giftId = message.getBaseMessage()?.displayText?.pieces?.firstOrNull { it.giftValue != null }?.giftValue?.giftId ?: return
        // A gift id the service does not know also returns without calling the callback.
        val giftInfo = ServiceLocator.getService(IGiftService::class.java).findGiftById(giftId) ?: return
        loadBitmap(giftInfo.giftImage, callback)
    }
}
