/*
 * Lays lyrics out centred: the offset is half the width, and updateRect splits the row at the sung
 * position.
 */
package app.ktv.config

import android.graphics.RectF
import app.ktv.lyrics.LyricsStyle

class SplitLyricsLayout(lyricsDisplayViewConfig: LyricsStyle) :
    LyricsLayoutBase(lyricsDisplayViewConfig) {

    override fun getOffset(width: Int, height: Int): Float {
        return width / 2f
    }

    override fun updateRect(
        dynamicRectF: RectF,
        height: Int,
        width: Int,
        startOffset: Float,
        endOffset: Float,
        isLeft: Boolean
    ) {
        // 文字居中时的起点加上已唱的偏移
        val left = (width - startOffset) / 2f + endOffset
        // For width 400, startOffset 200 and endOffset 50, left is 150, so isLeft gives 150 to 400
        // and otherwise 0 to 150.
        if (isLeft) dynamicRectF.set(left, 0f, width.toFloat(), height.toFloat())
        else dynamicRectF.set(0f, 0f, left, height.toFloat())
    }
}
