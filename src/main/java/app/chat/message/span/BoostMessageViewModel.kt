/*
 * Presents a boost audio message as a single run of colored text that has no sender and is never
 * anonymous. The Spannable path and the piece-list path both read the same boost content, so they
 * show the same words. The Spannable path adds a color taken from a resource, while the piece-list
 * path carries only the plain string. Each non-trivial method asks PatchProxy first, and a
 * supported result replaces the built-in body.
 */
package app.chat.message.span

import android.text.Spannable
import app.card.CardBase
import app.card.MessageDisplayMode
import app.live.room.callback.MessageScene
import app.live.message.AudioMessageBase
import app.text.factory.PieceFactory
import app.text.piece.PieceList
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.chat.color.ChatStyle

/**
 * Takes the scene from the constructor and passes it to CardBase together with the message.
 */
class BoostMessageViewModel
/**
 * 构造函数：创建 Boost 消息视图模型
 * 
 * @param message 助推消息对象
 * @param sceneType 消息场景类型
 */
(message: AudioMessageBase, sceneType: MessageScene) : CardBase<AudioMessageBase>(message, sceneType) {
    /**
     * 获取发送消息的用户
     * 
     * @return 用户对象，Boost 消息默认返回 null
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
     * 构建消息的 Spannable 对象
     * 
     * @return 构建好的 Spannable 对象
     */
    override fun buildSpannable(): Spannable {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71810)
        if (result.isSupported) {
            return result.result as Spannable
        }
        // The cast narrows the inherited message to the boost type so that its boost content can
        // be read.
        val content = (message as AudioMessageBase).boostData.content
        // 普通文本颜色，可被补丁替换
        val colorResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(MessageDisplayMode.NORMAL), this, changeQuickRedirect, false, 71809)
        // A second proxy call, keyed on the NORMAL display mode, lets a patch supply the color;
        // otherwise the color comes from the resource.
        val color: Int = if (colorResult.isSupported) colorResult.result as Int else MessageSpanFactory.getColor2(if (ChatStyle.isEnabled()) R.color.garvinia_hs_s38 else R.color.garvinia_hs_s38)
        val coloredText: Spannable = MessageSpanFactory.createColoredText(content, color)
        return coloredText
    }

    companion object {

        /** 补丁修改器对象 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 获取默认的样式配置
     * 
     * @return 包含文本实体的列表
     */
    override fun defaultStyleConfig(): PieceList {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71808)
        if (result.isSupported) {
            return result.result as PieceList
        }
        // On the built-in path, the boost content is wrapped in one string piece, so the list
        // holds exactly one piece.
        return PieceList().addPiece(PieceFactory.createStringPiece((message as AudioMessageBase).boostData.content))
    }
}
