/*
 * Supplies the user of a lottery event message by scanning its display text for the first
 * user-type piece. It builds no Spannable and is never anonymous. Only getUser goes through
 * PatchProxy, whose supported result replaces the scan.
 */
package app.chat.message.span

import android.text.Spannable
import app.live.room.chat.PieceType
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.message.model.LotteryEventMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.card.CardBase

/**
 * 抽奖视图模型，处理直播间中抽奖消息的展示。
 *
 * <p>派生自 [CardBase]，从消息的展示文本中提取用户类型片段里的用户信息。</p>
 */
class LotteryMessageViewModel
/**
 * 构造函数：创建抽奖消息视图模型
 * 
 * @param message 抽奖事件消息对象
 */
(message: LotteryEventMessage) : CardBase<LotteryEventMessage>(message) {
    /**
     * 构建消息的 Spannable 对象
     * 
     * @return 始终返回 null
     */
    override fun buildSpannable(): Spannable? {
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
     * 获取发送消息的用户
     * 从消息的展示文本中查找第一个用户类型片段的用户信息
     * 
     * @return 用户对象，如果未找到则返回 null
     */
    override fun getUser(): User? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71924)
        if (result.isSupported) {
            return result.result as User?
        }
        // Each level (message, base message, display text, pieces) is checked for null, and any
        // missing level ends in a null result rather than an exception.
        if (message != null) {
            if (message!!.baseMessage != null) {
                if (message!!.baseMessage?.displayText != null && message!!.baseMessage?.displayText?.pieces != null) {
                    for (value in message!!.baseMessage?.displayText!!.pieces) {
                        // A match needs both the user piece type and a non-null user value; a
                        // user-type piece with a null user value is skipped and the scan goes on.
                        if (value.type == PieceType.USER.pieceType && value.userValue != null) {
                            // Returns even when the user value holds a null user, so later pieces
                            // are not tried.
                            return value.userValue?.user
                        }
                    }
                }
            }
        }
        return null
    }

    companion object {

        /** 补丁修改器对象，用于动态修改类行为 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
