/*
 * Decides red-dot visibility behind a global config switch; with the switch off, both checks
 * return false.
 */
package app.live.broadcast.toolbar

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/** 展示红点规则 */
object RedDotRules {
    @JvmStatic
    fun isDotShownWithFlag(hasDot: Boolean): Boolean {
        // 总开关必须开启
        if (LiveConfigSettingKeys.RED_DOT_RULE_SWITCH.value) {
            return hasDot
        }
        return false
    }

    @JvmStatic
    fun isDotShownWithoutFlag(hasDot: Boolean): Boolean {
        // 总开关必须开启
        val switch = LiveConfigSettingKeys.RED_DOT_RULE_SWITCH.value
        // With the switch on, the result is the inverse of the flag.
        return switch && !hasDot
    }
}
