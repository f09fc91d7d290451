/*
 * Fills an integer rectangle from x, y, w and h with the shadow state's fill colour and alpha.
 */
package app.canvas.command

import android.graphics.Paint
import android.graphics.Rect

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

//填充矩形
class FillRectElement : DrawElement() {
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
    var rect: Rect = Rect()

    override fun draw(context: DrawContext) {
        context.strokePaint.run {
            style = Paint.Style.FILL
            color = context.shadowState.fillColor
            // Alpha is set after color because setting a colour also replaces the paint's alpha.
            alpha = context.shadowState.alpha
        }
        context.canvas.drawRect(rect, context.strokePaint)
    }

    override fun parse(params: Map<String, Any>, dataManager: DrawState) {
        x = getInt(params, "x")
        y = getInt(params, "y")
        width = getInt(params, "w")
        height = getInt(params, "h")
        rect.left = x
        // Right and bottom are offsets from the origin: x=10 and w=20 give left 10 and right 30.
        rect.right = rect.left + width
        rect.top = y
        rect.bottom = rect.top + height
    }

    override fun getType(): String {
        return "fr"
    }
}
