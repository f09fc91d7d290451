/*
 * Draws the outline of an axis-aligned rectangle. parse reads x, y, w and h and builds the bounds
 * Rect once, so draw only configures the shared stroke paint and draws. If draw runs before parse,
 * the bounds are still all zero.
 */
package app.canvas.command

import android.graphics.Paint
import android.graphics.Rect
import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

class StrokeRectOp : DrawElement() {

    private var left: Int = 0

    private var top: Int = 0

    private var width: Int = 0

    private var height: Int = 0

    private var bounds: Rect = Rect()

    override fun getType(): String = "sr"

    override fun draw(context: DrawContext) {
        // The paint is shared through the context, so style, color and alpha are set again on
        // every draw. Setting alpha after color replaces the color's own alpha with the state's
        // alpha.
        context.strokePaint.style = Paint.Style.STROKE
        context.strokePaint.color = context.shadowState.strokeColor
        context.strokePaint.alpha = context.shadowState.alpha
        context.canvas.drawRect(bounds, context.strokePaint)
    }

    override fun parse(data: Map<String, Any>, dataManager: DrawState) {
        left = getInt(data, "x")
        top = getInt(data, "y")
        width = getInt(data, "w")
        height = getInt(data, "h")
        bounds.left = left
        bounds.right = left + width
        bounds.top = top
        bounds.bottom = top + height
    }
}
