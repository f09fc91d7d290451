/*
 * Draws a float rectangle read from x, y, w and h with the context's fill paint, and does not
 * change that paint.
 */
package app.canvas.command

import android.graphics.RectF

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

//普通矩形
class RectElement : DrawElement() {
    var mRect: RectF? = null

    override fun draw(context: DrawContext) {
        mRect?.let {
            context.canvas.drawRect(it, context.fillPaint)
        }
    }

    override fun parse(params: Map<String, Any>, dataManager: DrawState) {
        // Each parse makes a fresh RectF; x=5 and w=10 give left 5 and right 15.
        mRect = RectF()
        val x = getFloat(params, "x")
        val y = getFloat(params, "y")
        mRect?.left = x
        mRect?.top = y
        mRect?.right = x + getFloat(params, "w")
        mRect?.bottom = y + getFloat(params, "h")
    }

    override fun getType(): String {
        return "cr"
    }

}
