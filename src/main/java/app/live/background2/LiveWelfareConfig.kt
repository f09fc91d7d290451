/*
 * Reads the welfare switch from config settings and passes a null value through unchanged. It also
 * logs welfare messages under a fixed tag.
 */
package app.live.background2

import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * 通过设置项控制直播福利功能。
 */
object LiveWelfareConfig {

    /** 直播福利功能是否开启。 */
    @JvmStatic
    fun isWelfareEnabled(): Boolean? {
        return LiveConfigSettingKeys.LIVE_WELFARE_ENABLE.value
    }

    private const val WELFARE_TAG: String = "LiveWelfare"

    /** 日志信息。 */
    @JvmStatic
    fun logWelfare(info: String) = LogUtils.info(WELFARE_TAG, info)
}
