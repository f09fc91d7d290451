/*
 * Builds widget elements from WidgetLayerSpec markers, giving every element the same
 * constructor-supplied ChallengeManager and the inherited layerContext.
 */
package layer.element.widget

import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.element.widget.ServiceWidgetElement
import com.bytedance.android.live.core.tetris.layer.core.element.widget.WidgetElement
import app.layer.core.LayerMarker
import app.layer.core.WidgetLayerSpec
import app.layer.element.ElementFactory
import live.preload.interaction.ChallengeManager

class WidgetElementBuilder constructor(
  private val widgetManager: ChallengeManager
) : ElementFactory<LayerMarker>() {

  @Suppress("UNCHECKED_CAST")
  override fun createElement(attribute: LayerMarker): Element<*> {
    val ui = attribute as WidgetLayerSpec
    // Full-screen specs become ServiceWidgetElement and all others plain WidgetElement; a marker
    // that is not a WidgetLayerSpec fails the cast on the line above.
    return if (ui.isFullScreen()) {
      ServiceWidgetElement(widgetManager, ui, layerContext)
    } else {
      WidgetElement(widgetManager, ui, layerContext)
    }
  }
}
