/*
 * Decides whether multi-anchor handling applies to a live type. PC_LIVE always qualifies, OTHERS
 * never does, and VIDEO qualifies only when the LIVE_MOBILE_ROOM_MULTI_ANCHOR_REFACT setting reads
 * true.
 */
package app.live.layout3

import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.util2.LiveUtils

object LiveModeChecker {
    fun isMultiAnchorSupported(liveType: LiveType, deviceType: DeviceType, isMlAvailable: Boolean): Boolean {
        if (deviceType === DeviceType.PAD) {
            // The flag is read here but does not change the result.
            LiveFeatureFlags.isLiveNavEnabled()
        }
        if (liveType === LiveType.PC_LIVE) return true
        return liveType === LiveType.VIDEO && LiveUtils.getSettingValue(
            LiveConfigSettingKeys.LIVE_MOBILE_ROOM_MULTI_ANCHOR_REFACT,
            "LiveConfigSettingKeys.LI…_ROOM_MULTI_ANCHOR_REFACT",
            "LiveConfigSettingKeys.LI…MULTI_ANCHOR_REFACT.value",
        ) as Boolean
    }
}
