/*
 * Builds draw elements from command maps keyed by "tp" and recycles old ones. Each addElements
 * call moves the current main or deferred list into a per-type pool, then parses the new maps into
 * that list. It takes a pooled element of the same type before it constructs a new one.
 * drawDataManager must be set before any non-empty call, since parse receives it.
 */
package app.canvas.command

import g.a.a.o.canvas.DrawState

/**
 * @ClassName: ElementFactory
 * @Description: 绘制组件工厂
 */
class ElementFactory : ElementContainer {
    lateinit var drawDataManager: DrawState
    private val cachedElements = HashMap<String, MutableList<DrawElement>>()
    private val elements = mutableListOf<DrawElement>()
    private val deferredElements = mutableListOf<DrawElement>()
    override fun getElements(): List<DrawElement> {
        return elements
    }

    override fun getDeferredElements(): List<DrawElement> {
        return deferredElements
    }

    /**
     * An empty list returns early and keeps the previous elements; only the main list clears the
     * state's stored paths before parsing.
     */
    fun addElements(paths: List<HashMap<String, Any>>, deferred: Boolean = false) {
        if (paths.isEmpty()) {
            return
        }
        if (!deferred) {
            cacheElements(elements)
            drawDataManager.clearPaths()
            for (map in paths) {
                createElement(map)
                    ?.let { element -> elements.add(element) }
            }
        } else {
            cacheElements(deferredElements)
            for (map in paths) {
                createElement(map)?.let { element -> deferredElements.add(element) }
            }
        }

    }

    /**
     * Buckets the elements into the pool by their type, then empties the given list.
     */
    fun cacheElements(elements: MutableList<DrawElement>) {
        for (e in elements) {
            if (!cachedElements.containsKey(e.type)) {
                cachedElements[e.type] = mutableListOf()
            }
            cachedElements[e.type]?.add(e)
        }
        elements.clear()
    }

    /**
     * A missing or unknown "tp" yields null, which addElements skips; a reused element keeps its
     * earlier field values unless its parse overwrites them.
     */
    fun createElement(item: HashMap<String, Any>): DrawElement? {
        val cmd = item["tp"]?.toString()
        var element: DrawElement? = null
        if (cmd != null) {
            element = getCachedElement(cmd)
            if (element == null) {
                element = when (cmd) {
                    "sc" -> ScaleCommand()
                    "ro" -> RotateCommand()

                    "ps" -> PathCommand()
                    "pas" -> PaintCommand()

                    "cp" -> ClipPathElement()
                    "cr" -> RectElement()

                    "fr" -> FillRectElement()
                    "ft" -> FillTextElement()
                    "im" -> ImageElement()
                    "id" -> BitmapDataElement()

                    "sta" -> StateOp()
                    "st" -> StrokeTextOp()
                    "tf" -> TransformOp()
                    "ts" -> TranslateOp()
                    "sr" -> StrokeRectOp()
                    else -> null
                }
            }
        }
        element?.parse(item, drawDataManager)
        return element
    }

    private fun getCachedElement(cmd: String): DrawElement? {
        return if (cachedElements.containsKey(cmd)) {
            val items = cachedElements[cmd]
            // Takes the oldest pooled element of that type, so reuse is first in, first out.
            if (items.isNullOrEmpty()) null else items.removeAt(0)
        } else null
    }

}
