/*
 * Fills the parsed text at (x, y) with the shadow state's fill colour and alpha, and moves y to
 * the baseline that the shadow state names.
 */
package app.canvas.command

import android.graphics.Paint

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

//文字填充
class FillTextElement : DrawElement() {
    var text = ""
    var originX = 0f
    var originY = 0f

    override fun draw(context: DrawContext) {
        context.strokePaint.run {
            style = Paint.Style.FILL
            color = context.shadowState.fillColor
            // Alpha follows color because setting a colour replaces the paint's alpha.
            alpha = context.shadowState.alpha
        }

        val baseline = getBaselineOffset(context.shadowState.textBaseline, originY, context.strokePaint)
        context.canvas.drawText(text, originX, baseline, context.strokePaint)
    }

    override fun parse(params: Map<String, Any>, dataManager: DrawState) {
        originX = getFloat(params, "x")
        originY = getFloat(params, "y")
        // A missing text key draws an empty string.
        text = params["text"]?.toString() ?: ""

    }

    override fun getType(): String {
        return "ft"
    }

}
