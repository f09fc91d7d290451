package app.live.background2

import app.common.util.ScreenUtils2
import app.live.sdk.AppContextHolder
import app.live.model3.LiveMode
import app.logging.EventReporter
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.ss.android.common.util.NetworkUtils
import org.json.JSONObject

/** 直播后台优化。*/
object LiveBackgroundOpt {

    /** 是否限制直播在非Wifi后台的运行。 */
    @JvmStatic
    fun isBackgroundLimited(liveMode: LiveMode): Boolean {
        // The check is true only when the switch is on, the mode is not AUDIO and the network is
        // not Wifi; the last clause is false if the host has no current object, and is only reached
        // when the earlier checks pass.
        val key = LiveSettingKeys.LIVE_BACKGROUND_SWITCH
        // 当前对象为空时返回false
        return key.value.isTurnOn && liveMode != LiveMode.AUDIO &&
                !NetworkUtils.isWifi(ScreenUtils2.getContext()) &&
                AppContextHolder.sdkContext.hostApp().currentActivity != null
    }

    /** 是否使能直播后台优化。 */
    @JvmStatic
    fun isBackgroundEnabled(liveMode: LiveMode): Boolean {
        val key = LiveSettingKeys.LIVE_BACKGROUND_SWITCH
        return key.value.isTurnOn &&
                key.value.timeoutDuration > 0 &&
                liveMode != LiveMode.AUDIO
    }

    /** 返回进入直播后台优化的延迟毫秒数。 */
    @JvmStatic
    fun getBackgroundDelayMillis(): Long {
        val key = LiveSettingKeys.LIVE_BACKGROUND_SWITCH
        // The setting is in minutes. For example, 5 gives 5 * 60 * 1000 = 300000 ms. A value of 0
        // or less is treated as disabled by isBackgroundEnabled.
        return key.value.timeoutDuration * 60 * 1000
    }

    private const val BACKGROUND_TAG: String = "LiveBackgroundOpt"

    /** 日志信息。 */
    @JvmStatic
    fun logInfo(info: String) = emptyInfo.reportInfo(BACKGROUND_TAG, info)

    /**
     * This reporter adds no extra parameters, so logInfo sends only the tag and the message.
     */
    private val emptyInfo: EventReporter = object : EventReporter() {
        override fun getParams(): JSONObject = JSONObject()
    }
}
