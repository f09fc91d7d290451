package app.ktv.config

import android.graphics.Rect
import android.graphics.RectF
import app.core.AppHolder
import app.ui.util.DisplayUtils
import app.ktv.lyrics.LyricsStyle
import java.util.Collections

class TrailingLyricsLayout(lyricsDisplayViewConfig: LyricsStyle) :
    LyricsLayoutBase(lyricsDisplayViewConfig) {

    override fun getOffset(width: Int, height: Int): Float {
        return width.toFloat()
    }

    override fun updateRect(
        dynamicRectF: RectF,
        height: Int,
        width: Int,
        startOffset: Float,
        endOffset: Float,
        isLeft: Boolean,
    ) {
        // The split point sits startOffset - endOffset in from the right edge, e.g. width 400,
        // start 100, end 30 gives 330.
        val left = width - (startOffset - endOffset)
        if (isLeft) dynamicRectF.set(left, 0f, width.toFloat(), height.toFloat())
        else dynamicRectF.set(0f, 0f, left, height.toFloat())
    }

    override fun calculateTextY(width: Int, height: Int, bottomInset: Int, lyricsRect: Rect): Float {
        // Lyrics rect height minus the bottom inset, plus a 4dp margin.
        return lyricsRect.height().toFloat() - bottomInset + DisplayUtils.dpToPx(AppHolder.context, 4f)
    }

    /**
     * Fills every slot with f - gap, then moves each slot up by (spacing * 2 + gap)
     * per step from the end, so the last slot stays at f - gap and earlier ones sit higher.
     */
    override fun computePositions(f: Float): java.util.ArrayList<Float> {
        Collections.fill(positions, f - gap)
        for (i in positions.indices) {
            val index = positions.size - i - 1
            positions[index] = positions[index] - (spacing * 2 + gap) * i
        }
        return positions
    }
}
