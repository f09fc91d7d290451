package app.live.sdk.core.chatroom.vs.danmaku.report

import com.bytedance.ies.sdk.widgets.DataCenter
import vs.comment.log.CommentLogger

/**
 * Tracking events of the VS danmaku input bar (VSDanmakuInputWidget): the bar, its on/off switch
 * and its settings button being shown or clicked, and the input being tapped. Each event goes to
 * the room's tracker through CommentLogger.sendEventTo; with no data center nothing is sent.
 */
object DanmakuEventLogger {

    fun logWidgetShow(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_input_show", hashMapOf(), dataCenter)
    }

    fun logInputClick(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_input_click", hashMapOf(), dataCenter)
    }

    /** The input dialog opened. */
    fun logInputShow(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_input_dialog_show", hashMapOf(), dataCenter)
    }

    fun logSwitchShow(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_switch_show", hashMapOf(), dataCenter)
    }

    /** The switch turned danmaku on ("open"). */
    fun logDanmakuOpen(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_switch_click", hashMapOf("mute_barrage_type" to "open"), dataCenter)
    }

    /** The switch turned danmaku off ("close"). */
    fun logDanmakuClose(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_switch_click", hashMapOf("mute_barrage_type" to "close"), dataCenter)
    }

    fun logSettingShow(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_setting_show", hashMapOf(), dataCenter)
    }

    fun logSettingClick(dataCenter: DataCenter?) {
        CommentLogger.sendEventTo("livesdk_vs_danmu_setting_click", hashMapOf(), dataCenter)
    }
}
