package app.live.setting

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * The link (connection) settings that the multi-anchor link sheets check.
 */
object LinkSettingUtils {
    /** Whether a multi-anchor PK may be started from a multi-anchor link. */
    @JvmStatic
    fun isMultiAnchorPkEnabled(): Boolean = LiveConfigSettingKeys.LIVE_MULTI_ANCHOR_PK_ENABLE.value == true
}
