/*
 * Exposes one configuration flag; the setting value counts as enabled only when it is exactly
 * true, so null reads as disabled.
 */
package app.live.admin

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * Wrapper for UserInfoSecretCallback configuration keys.
 */
object UserInfoSecretConfig {
    
    fun isAssignRedressEnabled(): Boolean {
        return LiveConfigSettingKeys.USER_INFO_SECRET_CALLBACK_ASSIGN_REDRESS_ENABLE.value == true
    }
}
