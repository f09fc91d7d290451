/*
 * Builds an element, possibly null, from a marker of type T.
 */
package app.layer.element

import app.layer.LayerContext
import app.layer.core.LayerMarker
import com.bytedance.android.live.core.tetris.layer.core.element.Element

abstract class ElementFactory<T : LayerMarker> {

    /**
     * Must be assigned before it is read, or the read throws.
     */
    lateinit var layerContext: LayerContext

    abstract fun createElement(marker: T): Element<*>?
}
