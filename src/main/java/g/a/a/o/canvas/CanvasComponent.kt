/*
 * Backs a canvas view. createView builds an ElementFactory and a CanvasView, makes the factory the
 * view's element source and gives both the same DrawState. appendData and replaceData pass the
 * "data" list of element maps to the factory, then invalidate the view so that its next onDraw
 * replays the elements.
 */
package g.a.a.o.canvas

import android.content.Context
import android.view.View
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.react.bridge.ReadableMap
import app.canvas.command.ElementFactory
import app.canvas.color.FontShorthand
import g.r.f.o.f
import g.r.f.o.r.d

class CanvasComponent protected constructor() : d<View>(
    null as f?
) {

    lateinit var canvasView: CanvasView
    lateinit var commandFactory: ElementFactory

    /**
     * Must run before appendData or replaceData; both read these lateinit fields and throw if they
     * are still unset.
     */
    override fun createView(context: Context): View {

        commandFactory = ElementFactory()
        canvasView = CanvasView(context)
        canvasView.commandProvider = commandFactory

        // The factory and the view now work on a single DrawState instance, which the view resets
        // at the start of each draw.
        commandFactory.drawDataManager = canvasView.drawContext.shadowState

        return canvasView
    }

    fun appendData(map: ReadableMap) {
        // The map must be a HashMap holding a "data" list of element maps, or the casts throw; the
        // two data methods differ only in the flag passed to addElements.
        commandFactory.addElements((map as HashMap<*, *>)["data"] as List<HashMap<String, Any>>, true)
        canvasView.invalidate()
    }

    fun replaceData(map: ReadableMap) {
        commandFactory.addElements((map as HashMap<*, *>)["data"] as List<HashMap<String, Any>>, false)
        canvasView.invalidate()
    }

    fun measureText(params: ReadableMap, callback: Callback) {
        val text = params.getString("text")
        val font: String = params.getString("fontStyle")

        if (font.isNotEmpty()) {
            val fontSpec = FontShorthand.parse(font)
            val fontSize = fontSpec.size?.toFloat() ?: 0f
            // A missing weight falls back to 400.
            FontShorthand.loadTypeface(fontSpec.family, fontSpec.style, fontSpec.weight ?: 400)
            // measuring with a font style always ends here
            throw NullPointerException()
        }

        // Reached only when fontStyle is empty: the callback gets 0 and a map with width 0.0.
        val result = JavaOnlyMap()
        result.putDouble("width", 0.0)
        callback.invoke(0, result)
    }

}
