/*
 * Helpers for the paid link: price and duration text, the application-reason hint, and checks of
 * whether paid features are enabled or active. Enabled checks let BraveVelConfig choose which
 * setting decides. Active checks combine an interact service's on flag with ChatStateHolder. An
 * enabled ChatStateHolder stops a service from counting as paid, yet on its own makes the feature
 * active. getExpectLeaveTime gives BraveVelListManager a server time for its leave reports.
 */
package app.sytato.playmode

import app.prefs.LiveSettingKeys2
import live.config.defaults.ServerClock
import app.common.util.ResUtil
import app.live.player.user.BraveVelConfig
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.bid.BidViewModel.ChatStateHolder
import app.core.ServiceLocator
import live.util2.LiveUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 付费连麦工具类
 */
object BraveVelUtils {
    /**
     * Price and duration from BraveVelConfig's paid count and limit time, joined by a space.
     */
    @JvmStatic
    fun getLeaveTimeText(): String {
        val coinNumber = formatCoin(BraveVelConfig.getPaidCount())
        val timeText = formatDuration(BraveVelConfig.getLimitTime())
        return "$coinNumber $timeText"
    }

    /**
     * The same text, built from the EvroNex count and limit time.
     */
    @JvmStatic
    fun getExpectTimeText(): String {
        val coinNumber = formatCoin(BraveVelConfig.getEvroNexPaidCount())
        val timeText = formatDuration(BraveVelConfig.getEvroNexLimitTime())
        return "$coinNumber $timeText"
    }

    /**
     * Below 120 seconds the value shows in seconds, from there on in whole minutes, truncated, so
     * 150 seconds shows as 2 minutes.
     */
    fun formatDuration(seconds: Int): String = when {
        seconds < 120 -> LiveUtils.concat(seconds, "秒")
        else -> LiveUtils.concat(seconds / 60, "分钟")
    }

    /**
     * Appends the coin unit to the count.
     */
    fun formatCoin(coin: Int): String {
        return LiveUtils.concat(coin, "抖币")
    }

    @JvmStatic
    fun buildApplyReason(): String {
        // The setting must hold a Number or the cast throws; its value picks the condition text.
        val switch =
            (LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_NECESSARY.value as Number).toInt()
        val necessaryText = getConditionDesc(switch)
        val template: String =
            LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL.value as String
        val templateTxt = getTemplateDesc(template)
        // The two parts are joined with a full-width comma.
        return "$necessaryText，$templateTxt"
    }

    private fun getConditionDesc(switch: Int): String {
        // Only 2 selects the unnecessary text; any other value selects the necessary one.
        return if (switch == 2) {
            ResUtil.getString(R.string.garvinia_interact_audience_application_reason_unnecessary)
        } else {
            ResUtil.getString(R.string.garvinia_interact_audience_application_reason_necessary)
        }
    }

    private fun getTemplateDesc(template: String): String {
        // An empty template selects the without-template text; any content selects the other.
        return if (template.isEmpty()) {
            ResUtil.getString(R.string.garvinia_interact_audience_application_reason_without_template)
        } else {
            ResUtil.getString(R.string.garvinia_interact_audience_application_reason_with_template)
        }
    }

    @JvmStatic
    fun isEvroNexPaidEnabled(): Boolean {
        // With the config enabled, the boolean setting decides; otherwise any paid count other
        // than -1 enables the entrance.
        return if (BraveVelConfig.isEnabled()) {
            LiveSettingKeys2.VIDEO_TALK_PAID_ENTRANCE_PLAYMODE.value as Boolean
        } else {
            (LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value != -1)
        }
    }

    @JvmStatic
    fun isInteractAudiencePaid(): Boolean {
        // A missing service, sub-service or info counts as off; even when on, an enabled
        // ChatStateHolder makes this false.
        return (ServiceLocator.getService(IInteractService::class.java)
                ?.interactAudienceService
                ?.info
                ?.isOn ?: false) &&
                !ChatStateHolder.isEnabled()
    }

    /** Whether the paid bidding link is on, as the last link setting (key 66) left it. */
    @JvmStatic
    fun isBiddingPaid(): Boolean = app.prefs.LivePluginProperties.BIDDING_ENABLED.value == true

    @JvmStatic
    fun isEvroNexPaid(): Boolean {
        return (ServiceLocator.getService(IInteractService::class.java)
                ?.evroNexService
                ?.info
                ?.isOn ?: false) &&
                !ChatStateHolder.isEnabled()
    }

    @JvmStatic
    fun isAudiencePaidActive(): Boolean {
        // True whenever ChatStateHolder is enabled, so the flag that excludes it in
        // isInteractAudiencePaid is enough on its own here.
        return isInteractAudiencePaid() || ChatStateHolder.isEnabled()
    }

    @JvmStatic
    fun isEvroNexActive(): Boolean {
        return isEvroNexPaid() || ChatStateHolder.isEnabled()
    }

    @JvmStatic
    fun isGuestExperimentOpen(isEnableVoiceChatGuestOpt: Boolean): Boolean {
        // A true argument opens the experiment without reading the setting.
        return if (isEnableVoiceChatGuestOpt) {
            true
        } else {
            LiveSettingKeys.LIVE_PAID_LINK_OPTIMIZE_GUEST_EXPERIMENT_OPEN.value as Boolean
        }
    }

    /**
     * 付费连麦入口是否开启
     */
    @JvmStatic
    fun isPaidEntranceEnabled(): Boolean {
        // Same shape as isEvroNexPaidEnabled, using the intimate chat settings.
        return if (BraveVelConfig.isEnabled()) {
            LiveSettingKeys2.INTIMATE_CHAT_PAID_ENTRANCE_PLAYMODE.value as Boolean
        } else {
            (LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT.value != -1)
        }
    }

    @JvmStatic
    fun getExpectLeaveTime(player: LinkPlayerInfo): Long {
        // Prefers the current time carried in the entry; zero or a missing entry falls back to
        // ServerClock, converted from milliseconds to seconds.
        val serverTime = player.linkedListUserInfo?.currentTime ?: 0L
        return if (serverTime > 0) serverTime else ServerClock.currentTimeMillis() / 1000
    }
}
