/*
 * Shows the sender's nickname from an AudioChatMessage, coloured by the card's scene, and opens
 * the sender's profile when tapped. getColorForType maps the scene to a colour through
 * SceneColorResolver, and both buildSpannable and getDefaultType use it. openUserProfile gets the
 * sender from getUser and posts a UserProfileEvent with a comment report model. That model
 * identifies the sender by sec uid, falling back to the user id when the sec uid is empty. Every
 * method except isAnonymous first checks the Robust PatchProxy and returns the patch result when
 * it is supported.
 */
package app.chat.message.span

import android.text.Spannable
import android.text.TextUtils
import app.card.CardBase
import app.card.MessageDisplayMode
import app.chat.message.color.SceneColorResolver
import app.events.EventBus
import app.live.chatroom.proto.MessageInfo
import app.live.events.CommentReportModel
import app.live.message.AudioChatMessage
import app.live.room.callback.MessageScene
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.room.chat.ImageWrapper
import live.chat.color.ChatStyle

/**
 * 用户名消息视图模型
 * 展示发送者昵称，点击时打开用户资料卡
 * 
 * @param message 聊天消息对象
 * @param sceneType 消息来源场景类型
 */
class UserNameMessageViewModel(message: AudioChatMessage, sceneType: MessageScene) : CardBase<AudioChatMessage>(message, sceneType, 6) {

    companion object {

        /** 补丁修改器对象，用于动态修改类行为 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 获取消息的文本内容
     * 返回消息的原始内容文本
     * 
     * @return 消息内容字符串
     */
    fun getTextContent(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71818)
        if (result.isSupported) {
            return result.result as String
        }
        return (message as AudioChatMessage).content
    }

    /**
     * 获取消息的序列号
     * 
     * @return 消息序列号
     */
    fun getSequence(): Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71815)
        if (result.isSupported) {
            return result.result as Long
        }
        // The message id serves as the sequence, and it is the same value openUserProfile puts
        // into the report model.
        return (message as AudioChatMessage).getMessageId()
    }

    /**
     * 根据当前场景获取文本颜色
     * 
     * @param mode 消息显示模式
     * @return 颜色值
     */
    fun getColorForType(mode: MessageDisplayMode?): Int {
        // mode reaches only the patch proxy; the colour depends on the scene alone, so NORMAL and
        // DISPLAY_TEXT give the same value.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 71813)
        if (result.isSupported) {
            return result.result as Int
        }
        return MessageSpanFactory.getColor2(
            if (ChatStyle.isEnabled())
                SceneColorResolver.getColorRes(scene)
            else
                SceneColorResolver.getColorRes(scene)
        )
    }

    /**
     * 构建 Spannable 对象
     * 用用户昵称加分隔符构建带颜色的 Spannable
     * 
     * @return Spannable 对象
     */
    public override fun buildSpannable(): Spannable {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71823)
        if (result.isSupported) {
            return result.result as Spannable
        }
        val user: User? = (message as AudioChatMessage).user
        // The ANCHOR_MESSAGE_FILTER scene gets a plain space after the nickname; every other scene
        // gets a full-width colon.
        val colon: String = if (scene === MessageScene.ANCHOR_MESSAGE_FILTER)
            " "
        else
            "："
        // The same scene colour is passed for both colour arguments.
        return MessageSpanFactory.createNicknameText(user, "", colon, getColorForType(MessageDisplayMode.NORMAL), getColorForType(MessageDisplayMode.NORMAL))
    }

    /**
     * 启动用户详情页面
     * 处理用户详情页面跳转逻辑，包括设置上报信息等
     */
    override fun openUserProfile() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71817).isSupported) {
            return
        }
        // Without a sender nothing is posted.
        if (getUser() == null) return
        val event = UserProfileEvent(getUser()!!)
        event.mSource = "personal_profile"
        event.mReportTypeForLog = "data_card_audience"
        // The report model is attached only when a message is present; otherwise the event is
        // posted without one and the jumpUrl assignment is skipped.
        if (message != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one makes the report use
            // getUserId() instead of the sec uid; both branches carry the content, the message id
            // and 1.
            TextUtils.isEmpty(getUser()!!.getSecUid()).also {
                if (it) {
                    event.mCommentReportModel =
                        CommentReportModel(
                            getUserId(),
                            (message as AudioChatMessage).content,
                            (message as AudioChatMessage).getMessageId(),
                            1
                        )
                } else {
                    event.mCommentReportModel =
                        CommentReportModel(
                            getUser()!!.getSecUid(),
                            (message as AudioChatMessage).content,
                            (message as AudioChatMessage).getMessageId(),
                            1
                        )
                }
            }
            val fromMessage = MessageInfo.FACTORY.createMessage(message)
            // Empty string when the factory returns no message info or that info has no jump URL.
            event.mCommentReportModel!!.jumpUrl = fromMessage?.jumpUrl ?: ""
        }
        // The event is posted synchronously from the caller's thread through the shared EventBus
        // instance.
        EventBus.getInstance().post(event)
    }

    /**
     * 判断是否为匿名消息
     * 
     * @return true（匿名）
     */
    override fun isAnonymous(): Boolean {
        return true
    }

    /**
     * 获取发送消息的用户
     * 从消息对象中获取用户信息
     * 
     * @return 用户对象
     */
    override fun getUser(): User? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71819)
        if (result.isSupported) {
            return result.result as User?
        }
        return (message as AudioChatMessage).user
    }

    /**
     * 获取展示文本的颜色
     * 
     * @return 颜色值
     */
    override fun getDefaultType(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71821)
        if (result.isSupported) {
            return result.result as Int
        }
        // Uses the same scene lookup as the nickname, so text and name share one colour.
        return getColorForType(MessageDisplayMode.DISPLAY_TEXT)
    }

    /**
     * 获取图标
     * 从消息的公共区域数据中提取图片
     * 
     * @return 图像模型，如果无法获取返回 null
     */
    override fun getIcon(): ImageModel? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71812)
        if (result.isSupported) {
            return result.result as ImageModel?
        }
        val common: ImageWrapper? = (message as AudioChatMessage).publicAreaCommon
        // Null when the message has no public-area common data or that data holds no image.
        return common?.image ?: null
    }
}
