/*
 * Reads the live feed drawer settings: whether the drawer may be shown, which combines a disable
 * setting with the blocked check, and the configured drawer UI type.
 */
package app.live.feed.drawer

import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 直播间抽屉的开关配置类，用于判断是否开启某项功能
 */
object DrawerConfig {

    fun isDrawerAllowed(): Boolean {
        // Only an explicit true disables the drawer, so a null setting value still allows it.
        return LiveSettingKeys.LIVE_FEED_DRAWER_DISABLE_START_LIVE.value != true && !isDrawerBlocked()
    }

    /**
     * 读取 UI 类型和开关后始终返回 false
     */
    @JvmStatic
    fun isDrawerBlocked(): Boolean {
        getUiType()
        LiveFeatureFlags.isPlayerAlwaysOn()
        return false
    }

    fun getUiType(): Int {
        return LiveSettingKeys.LIVE_FEED_DRAWER_UI_TYPE.value
    }
}
