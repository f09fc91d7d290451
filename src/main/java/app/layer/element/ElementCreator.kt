/*
 * Builds an element from a layer marker; the result may be null.
 */
package app.layer.element

import app.layer.core.LayerMarker
import com.bytedance.android.live.core.tetris.layer.core.element.Element

interface ElementCreator {
    fun createElement(layerMarker: LayerMarker): Element<*>?
}
