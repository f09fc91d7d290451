/*
 * Declares what the comment-settings panel needs from its host: rights and color data, the
 * followed user, the room DataCenter, an on/off check and a color setter.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.danmu

import app.vs.danmaku.rights.VSDanmakuRightsManager
import app.episode.model.CommentColor
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 与直播间进行交互的接口定义
 */
interface DanmuSettingCallback : DanmuBaseCallback {

    val danmakuRightsManager: VSDanmakuRightsManager?

    val danmukuPanelTextColor: Int

    /**
     * Both the list and each of its entries are nullable.
     */
    val danmukuFollowColor: List<CommentColor?>?

    /**
     * 弹幕颜色
     */
    fun setDanmakuColor(color: BulletStyleConfigResponse.FontColorConfig?)

    /**
     * 关注的用户
     */
    val followUser: User?

    /**
     * 获取直播间数据
     */
    val roomDataCenter: DataCenter?

    /*
    是否开启了弹幕
    */
    fun isDanmakuEnabled(): Boolean
}
