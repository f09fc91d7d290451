/*
 * Holds one header row's text, color resource, text size, and margins stored as a Rect of dp
 * values.
 */
package live.base.robust.setting

import android.graphics.Rect

class HeaderItem(
    val content: String,
    val colorRes: Int,
    val textSize: Float = 13f,
    val marginsDp: Rect = DEFAULT_MARGINS
) {
    companion object {
        @JvmField
        val DEFAULT_MARGINS = Rect(16, 6, 16, 6)
    }
}
