/*
 * Picks three icon sizes (small, medium and large) for a barrage item from the font size's
 * ordinal, and keeps them in iconSize.
 */
package app.torlarex.widget.style.barrage

import app.live.config2.FontSize
import app.live.config2.PanelArea

class BarrageIconStyle(barrageArea: PanelArea?, barrageFont: FontSize?, alpha: Float) :
    BaseBarrageStyle<BarrageIconStyle.IconSize>(barrageArea, barrageFont, alpha) {
    inner class IconSize(
        val smallSize: Int,
        val mediumSize: Int,
        val largeSize: Int
    ) : BarrageStyle()

    val iconSize: IconSize

    /**
     * A null font and any unlisted ordinal take the same sizes as ordinal 2. Ordinal 9 has its own
     * set. Values are pixels: 16 dp at density 2 gives 32 px.
     */
    init {
        // 按字体档位（枚举序号）选择尺寸
        iconSize = when (barrageFont?.ordinal) {
            // 27.5 dp shows the rounding in dpToPx: at density 3 it is 82.5 + 0.5 = 83 px, and at
            // density 2 it is 55.5, truncated to 55 px.
            1 -> IconSize(
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(27.5f),
                DimensionUtils.dpToPx(46f)
            )
            2 -> IconSize(
                DimensionUtils.dpToPx(16f),
                DimensionUtils.dpToPx(24f),
                DimensionUtils.dpToPx(42f)
            )
            3 -> IconSize(
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(18f),
                DimensionUtils.dpToPx(29f)
            )
            // Ordinal 9 shares the 16 dp small size with ordinal 2 but has smaller medium and
            // large sizes.
            9 -> IconSize(
                DimensionUtils.dpToPx(16f),
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(38f)
            )
            else -> IconSize(
                DimensionUtils.dpToPx(16f),
                DimensionUtils.dpToPx(24f),
                DimensionUtils.dpToPx(42f)
            )
        }
    }
}
