/*
 * Shows a video-info message as one fixed line of text with no user, and it is never anonymous.
 * Only buildSpannable consults PatchProxy, whose supported result replaces the fixed text.
 */
package app.chat.message.span

import android.text.Spannable
import android.text.SpannableString
import app.card.CardBase
import app.live.message.UnifiedVideoInfoMessage
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 短视频消息视图模型
 * 展示固定的短视频提示文本
 * 
 * @param message 统一视频信息消息对象
 */
class ShortVideoMessageViewModel(message: UnifiedVideoInfoMessage) : CardBase<UnifiedVideoInfoMessage>(message, 9) {

    /**
     * 获取消息的发送用户
     * 
     * @return 始终返回 null
     */
    override fun getUser(): User? {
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
     * 构建消息的 Spannable 文本
     * 
     * @return 包含短视频提示文本的 Spannable 对象
     */
    override fun buildSpannable(): Spannable {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71993)
        if (result.isSupported) {
            return result.result as Spannable
        }
        val textValue = "一起看短视频"
        // A plain SpannableString with no spans, so the text carries no color or styling of its
        // own.
        return SpannableString(textValue)
    }

    /**
     * One static field per class, passed to every PatchProxy call in this type.
     */
    companion object {

        /** 补丁修改器对象 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
