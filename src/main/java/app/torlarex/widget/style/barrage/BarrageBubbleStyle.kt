/*
 * Chooses sizes and colours for a bubble-shaped barrage item from the font size's ordinal, and
 * tracks a pair of position values for that item. The constructor builds one BubbleParams from
 * fixed dp values, which are turned into pixels at the system density. positions stays empty until
 * updatePositions(position) is called. That call stores position minus one as the index and
 * derives two values from it, grouped by rows when the area is FULL.
 */
package app.torlarex.widget.style.barrage

import android.graphics.Color
import app.live.config2.FontSize
import app.live.config2.PanelArea

class BarrageBubbleStyle(barrageArea: PanelArea, barrageFont: FontSize?, alpha: Float) :
    BaseBarrageStyle<BarrageBubbleStyle.BubbleParams>(barrageArea, barrageFont, alpha) {

    /**
     * Computed once, when the companion is first used, so DEFAULT_PADDING keeps the system density
     * of that moment.
     */
    companion object {
        val DEFAULT_SHADOW_COLOR = Color.parseColor("#80000000")
        val DEFAULT_BACKGROUND_COLOR = Color.parseColor("#D1F4FF")
        val DEFAULT_BORDER_COLOR = Color.parseColor("#8000315E")
        val DEFAULT_TEXT_COLOR = Color.parseColor("#FFE8AE")
        val DEFAULT_STROKE_COLOR = Color.parseColor("#802F1600")
        val DEFAULT_PADDING = DimensionUtils.dpToPx(24f)
        /**
         * -1 is 0xFFFFFFFF, which is opaque white as an Android colour int.
         */
        val DEFAULT_WHITE_COLOR: Int
            get() = -1
    }

    /**
     * init passes these by position: radius, start and end paddings, start and end margins,
     * content margin, then min and max width. The other fields keep their defaults unless named.
     * Only textColor can be reassigned.
     */
    inner class BubbleParams(
        radius: Int,
        val paddingStart: Int,
        val paddingEnd: Int,
        val marginStart: Int,
        val marginEnd: Int,
        // 间距：内容
        val contentMargin: Int,
        val minWidth: Int = DimensionUtils.dpToPx(70f),
        val maxWidth: Int = DimensionUtils.dpToPx(50f),
        var textColor: Int = DEFAULT_TEXT_COLOR,
        val backgroundColor: Int = DEFAULT_BACKGROUND_COLOR,
        val shadowColor: Int = DEFAULT_SHADOW_COLOR,
        val borderColor: Int = DEFAULT_BORDER_COLOR,
        val strokeColor: Int = DEFAULT_WHITE_COLOR,
        val shadowRadius: Int = DEFAULT_SHADOW_COLOR,
        val gravity: Int = 0
    ) : BarrageStyle()

    /**
     * 更新位置索引。
     */
    fun updatePositions(position: Int) {
        index = position - 1
        updatePositions()
    }

    private fun updatePositions() {
        val positions = IntArray(2)
        // 全屏区域按行计算位置
        if (area == PanelArea.FULL) {
            // Integer division puts two indexes on each row: index 4 or 5 gives row 2 and
            // positions [1, 2], and index 0 or 1 gives [-1, 0].
            val rowIndex = index / 2
            positions[0] = rowIndex - 1
            positions[1] = rowIndex
        } else {
            // Any area other than FULL takes this branch: index 4 gives [3, 4]. In both branches
            // the first value is one less than the second.
            positions[0] = index - 1
            positions[1] = index
        }
        this.positions = positions
    }

    private var index = 0
    var positions: IntArray
    val maxWidth: Int
    val minHeight: Int
    val maxHeight: Int
    val params: BubbleParams

    val padding = DimensionUtils.dpToPx(40f)

    init {
        // 按字体档位（枚举序号）选择尺寸
        params = when (barrageFont?.ordinal) {
            1 -> {
                BubbleParams(
                    DimensionUtils.dpToPx(32f),
                    DimensionUtils.dpToPx(20f),
                    DimensionUtils.dpToPx(30f),
                    DimensionUtils.dpToPx(14f),
                    DimensionUtils.dpToPx(20f),
                    DimensionUtils.dpToPx(30f),
                    DimensionUtils.dpToPx(130f),
                    DimensionUtils.dpToPx(100f),
                    gravity = DimensionUtils.dpToPx(50f)
                )
            }
            2 -> {
                BubbleParams(
                    DimensionUtils.dpToPx(28f),
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(13f),
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(100f),
                    DimensionUtils.dpToPx(75f),
                    gravity = DimensionUtils.dpToPx(45f)
                )
            }
            3 -> {
                BubbleParams(
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(12f),
                    DimensionUtils.dpToPx(19f),
                    DimensionUtils.dpToPx(12f),
                    DimensionUtils.dpToPx(12f),
                    DimensionUtils.dpToPx(19f),
                    DimensionUtils.dpToPx(70f),
                    DimensionUtils.dpToPx(50f),
                    gravity = DimensionUtils.dpToPx(40f)
                )
            }
            else -> {
                // Same values as ordinal 2 except gravity, which is 40 dp instead of 45 dp.
                BubbleParams(
                    DimensionUtils.dpToPx(28f),
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(13f),
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(100f),
                    DimensionUtils.dpToPx(75f),
                    gravity = DimensionUtils.dpToPx(40f)
                )
            }
        }
        positions = IntArray(0)
        maxWidth = DimensionUtils.dpToPx(200f)
        minHeight = DimensionUtils.dpToPx(140f)
        maxHeight = DimensionUtils.dpToPx(100f)
    }
}
