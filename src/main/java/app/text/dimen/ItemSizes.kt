/*
 * Holds three item widths converted from dp once at initialization; selectWidth chooses among them
 * on each call.
 */
package app.text.dimen

import app.common.util.ScreenUtils2

object ItemSizes {

    @JvmField
    val WIDTH_WIDE = ScreenUtils2.dpToPxInt(195F)
    @JvmField
    val WIDTH_NARROW = ScreenUtils2.dpToPxInt(165F)
    @JvmField
    val WIDTH_MEDIUM = ScreenUtils2.dpToPxInt(180F)

    // Picks a width by the screen's width/height ratio
    @JvmStatic
    fun selectWidth(): Int {
        val height = ScreenUtils2.getSystemScreenHeight()
        val ratio = ScreenUtils2.getSystemScreenWidth() * 1F / height
        return when {
            // A 1080x1920 screen gives 0.5625 and the narrow width; 1080x2160 gives 0.5 and the
            // medium width.
            ratio >= 0.56 -> WIDTH_NARROW
            ratio >= 0.5 -> WIDTH_MEDIUM
            else -> WIDTH_WIDE
        }
    }
}
