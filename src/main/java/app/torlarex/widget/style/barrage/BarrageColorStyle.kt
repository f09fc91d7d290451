/*
 * Chooses a font size and line height for coloured barrage text from the font size's ordinal.
 * Every case uses the same single white text colour and single dark stroke colour. The result is
 * built once in init and held in colors.
 */
package app.torlarex.widget.style.barrage

import app.live.config2.FontSize
import app.live.config2.PanelArea

class BarrageColorStyle(barrageArea: PanelArea?, barrageFont: FontSize?, alpha: Float) :
    BaseBarrageStyle<BarrageColorStyle.ColorStyle>(barrageArea, barrageFont, alpha) {
    inner class ColorStyle(
        val fontSize: Int,
        val lineHeight: Int,
        val textColorArr: Array<String>,
        val textStrokeColorArr: Array<String>
    ) : BarrageStyle()

    /**
     * Each instance gets its own colour arrays, so changing one does not affect another style.
     */
    val colors: ColorStyle

    init {
        // 按字体档位（枚举序号）选择尺寸
        colors = when (barrageFont?.ordinal) {
            1 -> {
                // At density 3 this gives a 60 px font (20 × 3 + 0.5, truncated) and a 96 px line
                // height.
                ColorStyle(
                    DimensionUtils.dpToPx(20f),
                    DimensionUtils.dpToPx(32f),
                    arrayOf("#ffffff"),
                    arrayOf("#e6000000")
                )
            }
            2 -> {
                ColorStyle(
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(28f),
                    arrayOf("#ffffff"),
                    arrayOf("#e6000000")
                )
            }
            3 -> {
                ColorStyle(
                    DimensionUtils.dpToPx(12f),
                    DimensionUtils.dpToPx(24f),
                    arrayOf("#ffffff"),
                    arrayOf("#e6000000")
                )
            }
            9 -> {
                ColorStyle(
                    DimensionUtils.dpToPx(14f),
                    DimensionUtils.dpToPx(22f),
                    arrayOf("#ffffff"),
                    arrayOf("#e6000000")
                )
            }
            else -> {
                ColorStyle(
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(28f),
                    arrayOf("#ffffff"),
                    arrayOf("#e6000000")
                )
            }

        }
    }
}
