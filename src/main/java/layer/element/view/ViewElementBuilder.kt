/*
 * Wraps a ViewLayerSpec marker in a ViewElement bound to the inherited layerContext; a marker of
 * any other type fails the cast with ClassCastException.
 */
package layer.element.view

import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.element.view.ViewElement
import app.layer.core.LayerMarker
import app.layer.core.ViewLayerSpec
import app.layer.element.ElementFactory

class ViewElementBuilder : ElementFactory<LayerMarker>() {

  @Suppress("UNCHECKED_CAST")
  override fun createElement(attribute: LayerMarker): Element<*> {
    val spec = attribute as ViewLayerSpec
    return ViewElement(layerContext, spec)
  }
}
