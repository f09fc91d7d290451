/*
 * Reports the new bottom profile as enabled when the live setting is 0 or unset.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.config.LiveSettingKeys

object NewBottomProfileGate {

    fun isNewBottomProfileEnabled(): Boolean {
        val setting = LiveSettingKeys.LIVE_ENABLE_NEW_BOTTOM_PROFILE.value ?: 0
        return setting == 0
    }
}
