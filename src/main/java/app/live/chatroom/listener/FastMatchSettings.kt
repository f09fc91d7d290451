/*
 * Decides from live settings and the current interact scene whether apply reasons are shown,
 * whether fast match is on, and which fast-match entry style to use. Each method asks the interact
 * service for the current scene on every call, so its result follows scene changes. The
 * entry-style values and the apply-reason switches are read only once, when the object is first
 * used. Scenes 8 and 12 use video settings and scene 5 uses voice settings, while scene 9 counts
 * only when deciding whether fast match is on.
 */
package app.live.chatroom.listener

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel

/**
 * 快速匹配设置辅助类，用于协调和管理快速匹配相关的开关、样式及申请理由等配置逻辑。
 */
object FastMatchSettings {
    /**
     * 视频场景快速匹配入口样式
     */
    private val videoFastMatchEntryStyle = LiveSettingKeys.VIDEO_FAST_MATCH_ENTRY_STYLE.value
    /**
     * 音聊场景快速匹配入口样式
     */
    private val voiceFastMatchEntryStyle = LiveSettingKeys.VOICE_FAST_MATCH_ENTRY_STYLE.value
    /**
     * 视频观众端申请理由开关
     */
    private val videoAudienceApplyReasonEnable = LiveSettingKeys.VIDEO_AUDIENCE_APPLY_REASON_ENABLE.value
    /**
     * 音聊观众端申请理由开关
     */
    private val voiceAudienceApplyReasonEnable = LiveSettingKeys.VOICE_AUDIENCE_APPLY_REASON_ENABLE.value
    /**
     * 视频主播端申请理由开关
     */
    private val videoAnchorApplyReasonEnable = LiveSettingKeys.VIDEO_ANCHOR_APPLY_REASON_ENABLE.value
    /**
     * 音聊主播端申请理由开关
     */
    private val voiceAnchorApplyReasonEnable = LiveSettingKeys.VOICE_ANCHOR_APPLY_REASON_ENABLE.value

    /**
     * 判断申请理由是否开启
     */
    @JvmStatic
    fun shouldShowApplyReason(room: Room?): Boolean {
        // Null and third-party rooms never show an apply reason.
        if (room == null || room.isThirdParty) {
            return false
        }
        val interactService = ServiceLocator.getService(IInteractService::class.java)
        val currentScene = interactService.currentScene
        // A missing view model or role value counts as audience.
        val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor?.value ?: false
        // 场景 5 使用音聊配置，8 和 12 使用视频配置
        return when (currentScene) {
            5 -> {
                val settingOpenKey = room.anchorAbMap?.get("voice_anchor_apply_reason_enable")
                val isOpenApplyReason = (isAnchor && voiceAnchorApplyReasonEnable == 1) ||
                        (!isAnchor && voiceAudienceApplyReasonEnable == 1)
                // The room's per-anchor value can only turn the setting off: if it is absent or
                // empty the setting counts as on, and otherwise it must parse to 1. For example,
                // an anchor whose voice anchor switch is 1 but whose map value is "0" gets false.
                isOpenApplyReason && (settingOpenKey.isNullOrEmpty() || settingOpenKey.toInt() == 1)
            }
            8, 12 -> {
                val settingOpenKey = room.anchorAbMap?.get("video_anchor_apply_reason_enable")
                val isOpenApplyReason = (isAnchor && videoAnchorApplyReasonEnable == 1) ||
                        (!isAnchor && videoAudienceApplyReasonEnable == 1)
                isOpenApplyReason && (settingOpenKey.isNullOrEmpty() || settingOpenKey.toInt() == 1)
            }
            else -> false
        }
    }

    /**
     * 是否开启快速匹配功能
     */
    @JvmStatic
    fun isFastMatchEnabled(): Boolean {
        return when (ServiceLocator.getService(IInteractService::class.java).currentScene) {
            8, 12 -> LiveSettingKeys.LIVE_BIG_PARTY_ENABLE_FAST_MATCH.getValue()
            5, 9 -> LiveSettingKeys.VOICE_CHAT_FASTMATCH_ENABLE.getValue()
            else -> false
        }
    }

    /**
     * 获取快速匹配展现形式
     */
    fun getFastMatchEntryStyle(): Int {
        // Any scene other than 5, 8 and 12 returns 0, including scene 9, which isFastMatchEnabled
        // can report as enabled.
        return when (ServiceLocator.getService(IInteractService::class.java).currentScene) {
            8, 12 -> {
                // 快速匹配开启时使用配置的样式，否则为 0
                if (LiveSettingKeys.LIVE_BIG_PARTY_ENABLE_FAST_MATCH.getValue()) videoFastMatchEntryStyle else 0
            }
            5 -> {
                // 快速匹配开启时使用配置的样式，否则为 0
                if (LiveSettingKeys.VOICE_CHAT_FASTMATCH_ENABLE.getValue()) voiceFastMatchEntryStyle else 0
            }
            else -> 0
        }
    }
}
