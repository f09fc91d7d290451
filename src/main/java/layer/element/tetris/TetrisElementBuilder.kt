/*
 * Creates TetrisElement instances from TetrisComponent markers, handing them the inherited
 * layerContext plus three collaborators that must be assigned before createElement runs.
 */
package layer.element.tetris

import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.element.tetris.TetrisElement
import app.layer.core.LayerMarker
import app.layer.core.TetrisComponent
import app.layer.element.ElementCreator
import app.layer.element.ElementFactory
import app.layer.viewmodel.ViewModelProvider
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainProcessor

class TetrisElementBuilder : ElementFactory<LayerMarker>() {

  override fun createElement(attribute: LayerMarker): Element<*> {
    // Any other marker type fails here with ClassCastException.
    val tetris = attribute as TetrisComponent
    return TetrisElement(
      tetris,
      elementFactory,
      layerContext,
      processChains,
      vmProvider
    )
  }

  /**
   * Reading any of these three before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var elementFactory: ElementCreator
  lateinit var vmProvider: ViewModelProvider
  lateinit var processChains: ChainProcessor
}
