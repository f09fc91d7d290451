/*
 * Applies the scale, skew and translation read from the kx, ky, sx, sy, dx and dy entries to the
 * context canvas. Each call is combined with the canvas's current matrix, so the effect lasts
 * until a restore of an earlier save.
 */
package app.canvas.command

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

class TransformOp : DrawElement() {

    override fun getType(): String = "tf"

    private var skewX: Float = 0f

    private var skewY: Float = 0f

    private var scaleX: Float = 1f

    private var scaleY: Float = 1f

    private var translateX: Float = 0f

    private var translateY: Float = 0f

    override fun draw(context: DrawContext) {
        // Order matters: each call pre-concatenates, so points are translated first, then skewed,
        // then scaled. With sx=2 and dx=10 and no skew, content moves 20 pixels.
        context.canvas.scale(scaleX, scaleY)
        context.canvas.skew(skewX, skewY)
        context.canvas.translate(translateX, translateY)
    }

    override fun parse(data: Map<String, Any>, dataManager: DrawState) {
        skewX = getFloat(data, "kx")
        skewY = getFloat(data, "ky")
        scaleX = getFloat(data, "sx")
        scaleY = getFloat(data, "sy")
        translateX = getFloat(data, "dx")
        translateY = getFloat(data, "dy")
    }
}
