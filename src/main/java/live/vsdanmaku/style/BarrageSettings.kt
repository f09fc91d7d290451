package live.vsdanmaku.style

import app.live.config2.FontSize
import app.live.config2.PlaybackSpeed
import app.torlarex.widget.style.barrage.DimensionUtils

data class BarrageSettings(
    var scale: Float,
    var barrageFont: FontSize,
    var margin: Float,
    val stroked: Boolean,
    val barrageSpeed: PlaybackSpeed,
    val repeated: Boolean
) {
    /** From a barrage setting's stored values: the font's level and the speed's factor (normal speed for a factor no speed has). */
    constructor(scale: Float, fontLevel: Int, margin: Float, stroked: Boolean, speedFactor: Float, repeated: Boolean) : this(
        scale, FontSize.fromLevel(fontLevel), margin, stroked,
        PlaybackSpeed.values().firstOrNull { it.factor == speedFactor } ?: PlaybackSpeed.NORMAL, repeated
    )

    inner class TextSizes(
        val textSize1: Int,
        val textSize2: Int,
        val textSize3: Int,
        val textSize4: Int,
        val textSize5: Int,
        val textSize6: Int,
        val textSize7: Int,
        val textSize8: Int,
        val textSize9: Int,
        textSize10: Int,
        val textSize11: Int,
        val textSize12: Int,
        val textSize13: Int,
        val textSize14: Int
    ) {
        /** The emoji font size of the text (the tenth size). */
        val linesFilled: Int = textSize10

        // The names the VS barrage creators and holders read (app.vs.barrage.creator,
        // app.vs.gift.danmaku.view). Which numbered size each name is was worked out from the
        // values: the first is the row unit (VSBarrageSettingAreaSeek), the ninth equals the
        // emoji size (the text size), the rest by size order.
        val iconSize: Int get() = textSize1
        val contentHeight: Int get() = textSize2
        val groupCountHeight: Int get() = textSize4
        val descriptionTextSize: Int get() = textSize5
        val comboCountTextSize: Int get() = textSize6
        val comboPrefixTextSize: Int get() = textSize7
        val groupCountTextSize: Int get() = textSize8
        val textSize: Float get() = textSize9.toFloat()
        val avatarSize: Int get() = textSize11
        val height: Int get() = textSize12
        val containerHeight: Int get() = textSize14
    }

    /**
     * Filled by selectLineIndexes; empty until that is called.
     */
    var lineIndexes = intArrayOf()
    var linesFilled = false

    private fun Float.dpToPx(): Int = DimensionUtils.dpToPx(this)

    // text sizes chosen by the position of the font option
    internal val sizes = when (barrageFont.ordinal) {
        0 -> TextSizes(
            42f.dpToPx(), 34f.dpToPx(), 34f.dpToPx(), 28f.dpToPx(), 20f.dpToPx(), 24f.dpToPx(), 16f.dpToPx(), 14f.dpToPx(), 28f.dpToPx(), 28f.dpToPx(), 34f.dpToPx(), 28f.dpToPx(), 28f.dpToPx(), 34f.dpToPx()
        )

        1 -> TextSizes(
            38f.dpToPx(), 32f.dpToPx(), 30f.dpToPx(), 24f.dpToPx(), 20f.dpToPx(), 24f.dpToPx(), 14f.dpToPx(), 12f.dpToPx(), 24f.dpToPx(), 24f.dpToPx(), 30f.dpToPx(), 28f.dpToPx(), 24f.dpToPx(), 32f.dpToPx()
        )

        2 -> TextSizes(
            32f.dpToPx(), 28f.dpToPx(), 24f.dpToPx(), 18f.dpToPx(), 16f.dpToPx(), 18f.dpToPx(), 12f.dpToPx(), 10f.dpToPx(), 18f.dpToPx(), 18f.dpToPx(), 24f.dpToPx(), 18f.dpToPx(), 18f.dpToPx(), 24f.dpToPx()
        )

        3 -> TextSizes(
            24f.dpToPx(), 24f.dpToPx(), 18f.dpToPx(), 15f.dpToPx(), 12f.dpToPx(), 14f.dpToPx(), 10f.dpToPx(), 8f.dpToPx(), 15f.dpToPx(), 15f.dpToPx(), 18f.dpToPx(), 17f.dpToPx(), 15f.dpToPx(), 21f.dpToPx()
        )

        4 -> TextSizes(
            22f.dpToPx(), 22f.dpToPx(), 20f.dpToPx(), 16f.dpToPx(), 12f.dpToPx(), 16f.dpToPx(), 12f.dpToPx(), 10f.dpToPx(), 16f.dpToPx(), 16f.dpToPx(), 20f.dpToPx(), 20f.dpToPx(), 16f.dpToPx(), 22f.dpToPx()
        )

        5 -> TextSizes(
            24f.dpToPx(), 24f.dpToPx(), 15f.dpToPx(), 12f.dpToPx(), 12f.dpToPx(), 18f.dpToPx(), 10f.dpToPx(), 8f.dpToPx(), 11f.dpToPx(), 11f.dpToPx(), 15f.dpToPx(), 17f.dpToPx(), 15f.dpToPx(), 21f.dpToPx()
        )

        6 -> TextSizes(
            32f.dpToPx(), 26f.dpToPx(), 21f.dpToPx(), 15f.dpToPx(), 12f.dpToPx(), 18f.dpToPx(), 12f.dpToPx(), 10f.dpToPx(), 15f.dpToPx(), 15f.dpToPx(), 21f.dpToPx(), 18f.dpToPx(), 18f.dpToPx(), 24f.dpToPx()
        )

        7 -> TextSizes(
            36f.dpToPx(), 30f.dpToPx(), 28f.dpToPx(), 18f.dpToPx(), 16f.dpToPx(), 22f.dpToPx(), 14f.dpToPx(), 12f.dpToPx(), 20f.dpToPx(), 20f.dpToPx(), 28f.dpToPx(), 28f.dpToPx(), 24f.dpToPx(), 32f.dpToPx()
        )

        8 -> TextSizes(
            42f.dpToPx(), 34f.dpToPx(), 34f.dpToPx(), 28f.dpToPx(), 20f.dpToPx(), 24f.dpToPx(), 16f.dpToPx(), 14f.dpToPx(), 28f.dpToPx(), 28f.dpToPx(), 34f.dpToPx(), 28f.dpToPx(), 28f.dpToPx(), 34f.dpToPx()
        )

        else -> TextSizes(
            32f.dpToPx(), 28f.dpToPx(), 24f.dpToPx(), 18f.dpToPx(), 16f.dpToPx(), 18f.dpToPx(), 12f.dpToPx(), 10f.dpToPx(), 18f.dpToPx(), 18f.dpToPx(), 24f.dpToPx(), 18f.dpToPx(), 18f.dpToPx(), 24f.dpToPx()
        )
    }

    /**
     * Picks which two lines to use. The guide barrage always takes lines 1 and 3, and a broken
     * time limit always takes 0 and 2.
     */
    fun selectLineIndexes(lineCount: Int, breakDownTimeLimit: Boolean, isGuideBarrage: Boolean) {
        val startLine = 0
        lineIndexes = if (isGuideBarrage) {
            intArrayOf(1, 3)
        } else if (breakDownTimeLimit) {
            intArrayOf(0, 2)
        } else {
            // startLine is 0, so this reads lineCount / textSize1 < 4 in integer division. With
            // textSize1 of 126 px, a lineCount below 504 gives lines 0 and 2.
            if ((lineCount - startLine) / (startLine + sizes.textSize1) < 4) {
                intArrayOf(0, 2)
            } else {
                intArrayOf(1, 3)
            }
        }
    }
}
