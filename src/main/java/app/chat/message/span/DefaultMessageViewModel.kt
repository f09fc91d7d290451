/*
 * Backs an emoji message with fixed answers: it is never from self, never anonymous, builds no
 * Spannable, and takes its user straight from the message's sender field. Both color getters
 * return the medium color of the DEFAULT scene, whether or not the chat style flag is on. Each
 * patched method consults PatchProxy first and returns the patch result when the proxy reports it
 * as supported.
 */
package app.chat.message.span

import android.text.Spannable
import app.card.CardBase
import app.live.message.EmojiMessage2
import app.live.room.callback.MessageScene
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.chat.color.ChatStyle
import live.chat.color.MessageColors

/**
 * Passes only the message to CardBase, with no scene argument.
 */
class DefaultMessageViewModel
/**
 * 构造函数：创建默认消息视图模型
 * 
 * @param message 表情消息对象
 */
(message: EmojiMessage2) : CardBase<EmojiMessage2>(message) {
    /**
     * 判断消息是否来自自己
     * 
     * @return 始终返回 false
     */
    override fun isSelf(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71923)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (ChatStyle.isEnabled()) false else false
    }

    /**
     * 获取文本的默认颜色
     * 
     * @return 颜色值
     */
    override fun getDefaultColor(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71921)
        if (result.isSupported) {
            return result.result as Int
        }
        return if (ChatStyle.isEnabled()) MessageColors.getMediumColor(MessageScene.DEFAULT) else MessageColors.getMediumColor(MessageScene.DEFAULT)
    }

    /**
     * 获取展示文本的颜色
     * 
     * @return 颜色值
     */
    override fun getDefaultType(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71922)
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns the same value as getDefaultColor, the medium color for the DEFAULT scene.
        return if (ChatStyle.isEnabled()) MessageColors.getMediumColor(MessageScene.DEFAULT) else MessageColors.getMediumColor(MessageScene.DEFAULT)
    }

    /**
     * 获取发送消息的用户
     * 
     * @return 用户对象
     */
    override fun getUser(): User? {
        return (message as EmojiMessage2).fromUser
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
     * 构建消息的 Spannable 对象
     * 
     * @return 始终返回 null
     */
    override fun buildSpannable(): Spannable? {
        // Returns null rather than an empty Spannable, so callers of this model receive null for
        // the text.
        return null
    }

    // One redirect field shared by every instance; PatchProxy receives it on each patched call.
    companion object {

        /** 补丁修改器对象，用于动态修改类行为 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
