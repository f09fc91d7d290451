/*
 * Picks avatar dimensions in pixels from the font setting's enum ordinal when constructed, and
 * tracks a pair of position indices set by updatePositions. Ordinals 1, 2 and 3 get their own
 * sizes. A null font or any other ordinal falls back to the same dp values as ordinal 2. positions
 * stays an empty array until updatePositions is first called.
 */
package app.torlarex.widget.style.barrage

import app.live.config2.FontSize
import app.live.config2.PanelArea

/**
 * 头像相关参数
 */
class BarrageAvatarStyle(barrageArea: PanelArea, barrageFont: FontSize?, alpha: Float) :
    BaseBarrageStyle<BarrageAvatarStyle.AvatarSize>(barrageArea, barrageFont, alpha) {

    var positions: IntArray

    val avatarSize: AvatarSize

    init {
        positions = IntArray(0)
        // 按字体档位（枚举序号）选择尺寸
        avatarSize = when (barrageFont?.ordinal) {
            1 -> {
                AvatarSize(
                    DimensionUtils.dpToPx(20f),
                    DimensionUtils.dpToPx(30f),
                    DimensionUtils.dpToPx(28f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(32f)
                )
            }
            2 -> {
                AvatarSize(
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(18f),
                    DimensionUtils.dpToPx(18f),
                    DimensionUtils.dpToPx(24f)
                )
            }
            3 -> {
                AvatarSize(
                    DimensionUtils.dpToPx(12f),
                    DimensionUtils.dpToPx(18f),
                    DimensionUtils.dpToPx(17f),
                    DimensionUtils.dpToPx(15f),
                    DimensionUtils.dpToPx(21f)
                )
            }
            else -> {
                AvatarSize(
                    DimensionUtils.dpToPx(16f),
                    DimensionUtils.dpToPx(24f),
                    DimensionUtils.dpToPx(18f),
                    DimensionUtils.dpToPx(18f),
                    DimensionUtils.dpToPx(24f)
                )
            }
        }
    }

    /**
     * A full row gives [0, 1]. Otherwise any position below 4, negatives included, gives [0, 2],
     * and 4 or more gives [1, 3]. For example, position 5 in a partial row gives [1, 3]. Each call
     * assigns a new array.
     */
    fun updatePositions(position: Int, fullRow: Boolean) {
        positions = if (fullRow) {
            intArrayOf(0, 1)
        } else {
            if (position < 4) {
                intArrayOf(0, 2)
            } else {
                intArrayOf(1, 3)
            }
        }
    }

    /**
     * This is an inner class, so each instance is bound to the style that made it. Every value is
     * already a pixel int converted from dp.
     */
    inner class AvatarSize(
        val width: Int,
        val height: Int,
        val padding: Int,
        val marginStart: Int,
        val marginEnd: Int
    ) : BarrageStyle()
}
