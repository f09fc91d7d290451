/*
 * Lyrics layout variant with a zero offset, whose three line positions stack downward from offsetY
 * instead of being centred on it.
 */
package app.ktv.config

import android.graphics.RectF
import app.ktv.lyrics.LyricsStyle

class DynamicLyricsLayout(config: LyricsStyle) :
    LyricsLayoutBase(config) {

    // 设置动态区域
    override fun updateRect(rect: RectF, x: Int, y: Int, offsetX: Float, rectHeight: Float, isRight: Boolean) {
        if (isRight){
            // The right-hand rect spans from rectHeight to y horizontally and from 0 to x
            // vertically.
            rect.set(rectHeight, 0f, y.toFloat(), x.toFloat())
        } else {
            rect.set(0f, 0f, rectHeight, x.toFloat())
        }
    }

    override fun getOffset(width: Int, height: Int): Float {
        return 0f
    }

    override fun computePositions(offsetY: Float): ArrayList<Float> {
        // With spacing 3px and gap 5.5px, offsetY 0 gives 3, 11.5 and 20.
        positions[0] = offsetY + spacing
        positions[1] = positions[0] + spacing + gap
        positions[2] = positions[1] + spacing + gap
        return positions
    }
}
