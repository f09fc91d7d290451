package app.live.player.user

import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.core.setting.SettingKey

/**
 * Paid link terms of one link kind: whether paying is on, the coins a guest pays and the link's
 * time limit in seconds. The interact-audience link reads the intimate-chat properties and the
 * video talk (evroNex) link the video-talk ones, which the link settings write; in play mode the
 * _PLAYMODE properties hold them. A count of -1 (the default) means not set.
 */
class BraveVelConfig @JvmOverloads constructor(
    @JvmField val isOn: Boolean = false,
    @JvmField val paidCount: Int = -1,
    @JvmField val limitTime: Int = -1
) {
    override fun toString(): String = "BraveVelConfig(isOn=$isOn, paidCount=$paidCount, limitTime=$limitTime)"

    companion object {
        /** Server switch of paid linking in play mode. */
        private val PAID_LINK_ENABLED = SettingKey("live_paid_link_play_mode_enabled", "", false, false)

        @JvmStatic
        fun isEnabled(): Boolean = PAID_LINK_ENABLED.value == true

        @JvmStatic
        fun getPaidCount(): Int =
            (if (isEnabled()) LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT_PLAYMODE else LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT).value ?: -1

        @JvmStatic
        fun getLimitTime(): Int =
            (if (isEnabled()) LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME_PLAYMODE else LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME).value ?: -1

        @JvmStatic
        fun getEvroNexPaidCount(): Int =
            (if (isEnabled()) LiveSettingKeys2.VIDEO_TALK_PAID_COUNT_PLAYMODE else LiveSettingKeys2.VIDEO_TALK_PAID_COUNT).value ?: -1

        @JvmStatic
        fun getEvroNexLimitTime(): Int =
            (if (isEnabled()) LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME_PLAYMODE else LiveSettingKeys2.VIDEO_TALK_LIMIT_TIME).value ?: -1

        /** The interact-audience (voice) link's terms; paid when a positive count is set. */
        @JvmStatic
        fun getConfig(): BraveVelConfig = getPaidCount().let { BraveVelConfig(it > 0, it, getLimitTime()) }

        /** The video talk link's terms. */
        @JvmStatic
        fun getEvroNexConfig(): BraveVelConfig = getEvroNexPaidCount().let { BraveVelConfig(it > 0, it, getEvroNexLimitTime()) }
    }
}
