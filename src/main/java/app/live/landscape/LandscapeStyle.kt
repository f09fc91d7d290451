/*
 * Reports whether landscape uses the new style: disabledByUser always wins, and otherwise
 * forceNewStyle or the setting turns it on.
 */
package app.live.landscape

import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 横屏定制相关能力规范。
 */
object LandscapeStyle {

    /**
     * 当前横屏是否定制为新样式。
     */
    @JvmStatic
    fun isNewStyleEnabled(): Boolean {
        return !disabledByUser &&
                (forceNewStyle || LiveSettingKeys.LIVE_LANDSCAPE_NEW_STYLE.value)
    }

    @JvmField
    var forceNewStyle: Boolean = false

    @JvmField
    var disabledByUser: Boolean = false
}
