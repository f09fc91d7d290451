/*
 * Draws a string as outlined glyphs at a stored position. parse takes x, y and the text; a missing
 * text becomes empty and other values go through toString. draw restyles the shared stroke paint,
 * then moves y for the current text baseline setting, measured with that paint, before drawing.
 */
package app.canvas.command

import android.graphics.Paint
import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

class StrokeTextOp : DrawElement() {

    private var text: String = ""

    private var positionX: Float = 0f

    private var positionY: Float = 0f

    override fun getType(): String = "st"

    override fun draw(context: DrawContext) {
        context.strokePaint.style = Paint.Style.STROKE
        context.strokePaint.color = context.shadowState.strokeColor
        context.strokePaint.alpha = context.shadowState.alpha
        val y = getBaselineOffset(context.shadowState.textBaseline, positionY, context.strokePaint)
        context.canvas.drawText(text, positionX, y, context.strokePaint)
    }

    override fun parse(data: Map<String, Any>, dataManager: DrawState) {
        positionX = getFloat(data, "x")
        positionY = getFloat(data, "y")
        text = (data["text"] ?: "").toString()
    }
}
