/*
 * On each draw, resets the shared DrawContext, binds the frame's canvas and scales it by screen
 * density. Then it draws the provider's elements, followed by its deferred elements.
 */
package g.a.a.o.canvas

import android.content.Context
import android.graphics.Canvas
import android.view.View
import app.canvas.command.DrawElement
import app.canvas.command.ElementContainer

class CanvasView(context: Context) : View(context) {

    var commandProvider: ElementContainer? = null

    val drawContext = DrawContext()

    val density : Float

    init {
        density = resources.displayMetrics.density
        drawContext.shadowState.view = this
    }

    fun drawCommands(commands: List<DrawElement>) {
        if (commands.isEmpty()) {
            return
        }

        commands.forEach {
            it.draw(drawContext)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawContext.reset()
        drawContext.canvas = canvas
        val canvas = drawContext.canvas

        // At density 2, an element drawing a 10-unit line covers 20 pixels.
        canvas.scale(density, density)

        commandProvider?.let {
            drawCommands(it.getElements())
            // Drawn second, so these paint over the regular elements.
            drawCommands(it.getDeferredElements())
        }
    }
}
