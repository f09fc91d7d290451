/*
 * Save or restore command for the canvas: parse stores the "state" entry as text, and draw calls
 * save or restore on the context's canvas only for those two words. Any other value, including a
 * missing entry, does nothing.
 */
package app.canvas.command

import g.a.a.o.canvas.DrawContext
import g.a.a.o.canvas.DrawState

class StateOp : DrawElement() {

    private var action: String = ""

    override fun getType(): String = "sta"

    override fun draw(context: DrawContext) {
        when (action) {
            "save" -> {
                context.canvas.save()
            }

            "restore" -> {
                context.canvas.restore()
            }
        }
    }

    override fun parse(data: Map<String, Any>, dataManager: DrawState) {
        action = data["state"]?.toString() ?: ""
    }
}
