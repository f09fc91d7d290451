/*
 * Converts a base size to pixels: when the big-font setting is on it multiplies by the scaled
 * density, otherwise it uses a dp-to-pixel conversion.
 */
package app.ui.util

import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.config.LiveSettingKeys

fun scaleFontSize(baseSize: Float): Float {
    if (LiveSettingKeys.LIVE_FIT_BIG_FONT_ENABLE.getValue() as Boolean) {
        return baseSize * ScreenUtils2.getScaledDensity()
    } else {
        return ScreenUtils2.dpToPx(baseSize)
    }
}
