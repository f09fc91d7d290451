/*
 * Holds the canvas and paints used in drawing. Stroke starts as a round-capped 1-unit outline and
 * fill as opaque white.
 */
package g.a.a.o.canvas

import android.graphics.Canvas
import android.graphics.Paint

class DrawContext {
    lateinit var canvas: Canvas
    var strokePaint = Paint()
    var fillPaint = Paint()
    val shadowState = DrawState()

    init {
        strokePaint.strokeWidth = 1f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeCap = Paint.Cap.ROUND
        fillPaint.color = 0xff_ffffff.toInt()
    }

    /**
     * Clears the last frame's stroke shadow and paths.
     */
    fun reset() {
        strokePaint.clearShadowLayer()
        shadowState.clearPaths()
    }
}
