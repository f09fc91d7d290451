/*
 * Shared geometry for lyric layouts. It holds a reusable three-slot positions list and dp-derived
 * spacing and gap, and leaves the offset and drawing rect to subclasses. computePositions
 * overwrites that one list in place, so any caller keeping the returned list sees later updates.
 */
package app.ktv.config

import android.graphics.Rect
import android.graphics.RectF
import app.core.AppHolder
import app.ktv.lyrics.LyricsStyle
import app.ui.util.DisplayUtils

abstract class LyricsLayoutBase(val config: LyricsStyle) {

    // 位置列表
    val positions = arrayListOf(0f, 0f, 0f)

    // 间距
    val spacing = app.ui.util.DisplayUtils.dpToPx(AppHolder.application, 3f)

    // Y偏移量
    val gap = app.ui.util.DisplayUtils.dpToPx(AppHolder.application, 5.5f)

    // 获取偏移量
    abstract fun getOffset(width: Int, height: Int): Float

    // 更新显示区域
    abstract fun updateRect(rect: RectF, x: Int, y: Int, offsetX: Float, rectHeight: Float, isRight: Boolean)

    // 计算文本垂直偏移
    open fun calculateTextY(width: Int, height: Int, offsetY: Int, rect: Rect): Float {
        // This local gap hides the field and adds a 10dp lift only when colorIndex exceeds 1.
        val gap =
            if (config.colorIndex > 1) DisplayUtils.dpToPx(
                AppHolder.application,
                10f
            ) else 0f

        return (height + rect.height()) / 2f - offsetY - gap
    }

    open fun computePositions(offsetY: Float): ArrayList<Float> {
        positions[1] = offsetY
        // The middle line sits at offsetY; offsetY 100 with spacing 3 and gap 5.5 gives 88.5, 100
        // and 111.5.
        positions[0] = offsetY - (spacing * 2f + gap)
        positions[2] = offsetY + spacing * 2f + gap
        return positions
    }
}
