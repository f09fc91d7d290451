/*
 * Reads the anchor backtrack record duration setting and answers 0 when the setting has no value.
 */
package app.ui.util

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect

object LiveTypeResolver {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getBacktrackMinutes(): Int = LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_RECORD_DURATION.value ?: 0
}
