/*
 * Moves the canvas origin by the dx and dy entries read in parse; the shift adds to the current
 * matrix and lasts until a restore.
 */
package app.canvas.command

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

class TranslateOp : DrawElement() {

    override fun getType(): String = "ts"

    private var translateX = 0f

    private var translateY = 0f

    override fun draw(context: DrawContext) {
        context.canvas.translate(translateX, translateY)
    }

    override fun parse(data: Map<String, Any>, dataManager: DrawState) {
        translateX = getFloat(data, "dx")
        translateY = getFloat(data, "dy")
    }
}
