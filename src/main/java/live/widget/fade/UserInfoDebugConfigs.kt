/*
 * Reads the user info widget debug config from its settings key each time getDebugConfig is
 * called.
 */
package live.widget.fade

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.UserInfoWidgetDebugConfig
import com.meituan.robust.ChangeQuickRedirect

object UserInfoDebugConfigs {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

@JvmStatic
fun getDebugConfig(): UserInfoWidgetDebugConfig {
    return LiveConfigSettingKeys.LIVE_USER_INFO_WIDGET_DEBUG_CONFIG.value
}
}
