package app.live.fans.widget

import android.graphics.Rect

/**
 * Provides animation rects and offset.
 */
interface RectProvider {
    /**
     * Supplies the start and end bounds of an animation, plus an extra offset.
     */
    fun getStartRect(): Rect
    fun getEndRect(): Rect
    fun getOffset(): Int
}
