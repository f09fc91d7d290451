/*
 * Stores the last path from the draw state and sets the state's shadow flag when parsed, then
 * clips the canvas to that path when drawn.
 */
package app.canvas.command

import android.graphics.Path

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

//裁剪元素
class ClipPathElement : DrawElement() {
    var path: Path? = null

    override fun draw(context: DrawContext) {
        path?.let {
            context.canvas.clipPath(it)
        }
    }

    override fun parse(params: Map<String, Any>, dataManager: DrawState) {
        // last() throws if no path has been stored yet.
        path = dataManager.paths.last()
        dataManager.shadowEnabled = true
    }

    override fun getType(): String {
        return "cp"
    }

}
