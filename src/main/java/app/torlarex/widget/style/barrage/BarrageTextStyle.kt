/*
 * Picks the sizes for a line of barrage text from the font size's ordinal: its shadow, outline,
 * margins and inline icon. It also keeps whether the text is bold. Area and font are required here
 * and passed on to the base style. All sizes are computed once in init and held in textSize.
 */
package app.torlarex.widget.style.barrage

import app.live.config2.FontSize
import app.live.config2.PanelArea

/**
 * 弹幕文本相关样式
 */
class BarrageTextStyle(
    barrageArea: PanelArea,
    barrageFont: FontSize,
    alpha: Float,
    val bold: Boolean
) : BaseBarrageStyle<BarrageTextStyle.TextSize>(
    barrageArea,
    barrageFont,
    alpha
) {
    /**
     * Three patterns hold in every branch: the line height equals the font size, the bottom margin
     * exceeds the top margin, and the icon margin is 2 dp less than the icon size.
     */
    inner class TextSize(
        val fontSize: Int,
        val lineHeight: Int,
        val shadowRadius: Int,
        val outlineWidth: Int,
        val marginTop: Int,
        val marginBottom: Int,
        val iconSize: Int,
        val iconMargin: Int,
        spacing: Int
    ) : BarrageStyle()

    /**
     * Set once; its values are pixels at the system density at the time the style is built.
     */
    val textSize: TextSize

    /**
     * The font is non-null here. Ordinals 1 to 4 are matched, and every other ordinal, including
     * 0, gets the same values as ordinal 2. Smaller ordinals give larger sizes: the font size is
     * 32, 28, 24 and 20 dp for ordinals 1 to 4. Ordinal 1 at density 3 gives a font size of 96 px.
     * Ordinal 4 has a larger outline than ordinal 3 (14 vs 10 dp), although its font is smaller.
     */
    init {
        // 按字体档位（枚举序号）选择尺寸
        textSize = when (barrageFont.ordinal) {
            // At density 2 this gives a 64 px font size and line height, a 60 px shadow radius and
            // a 36 px outline.
            1 -> TextSize(
                DimensionUtils.dpToPx(32f),
                DimensionUtils.dpToPx(32f),
                DimensionUtils.dpToPx(30f),
                DimensionUtils.dpToPx(18f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(22f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(20f)
            )
            2 -> TextSize(
                DimensionUtils.dpToPx(28f),
                DimensionUtils.dpToPx(28f),
                DimensionUtils.dpToPx(24f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(18f),
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(16f)
            )
            3 -> TextSize(
                DimensionUtils.dpToPx(24f),
                DimensionUtils.dpToPx(24f),
                DimensionUtils.dpToPx(18f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(8f),
                DimensionUtils.dpToPx(12f)
            )
            // Beyond the outline, ordinal 4 has larger spacing than ordinal 3 (15 vs 12 dp). Its
            // shadow, margins and icon sizes are the same as ordinal 3's.
            4 -> TextSize(
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(18f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(8f),
                DimensionUtils.dpToPx(15f)
            )
            else -> TextSize(
                DimensionUtils.dpToPx(28f),
                DimensionUtils.dpToPx(28f),
                DimensionUtils.dpToPx(24f),
                DimensionUtils.dpToPx(14f),
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(18f),
                DimensionUtils.dpToPx(12f),
                DimensionUtils.dpToPx(10f),
                DimensionUtils.dpToPx(16f)
            )
        }
    }
}
