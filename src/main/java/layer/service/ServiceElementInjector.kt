/*
 * Adds a service element to a layer for a ViewLayer descriptor when the layer has no element for
 * the descriptor's state yet. It keeps its own lazily built registry, set up like
 * LayerElementFactory's but without the ViewLayerSpec builder.
 */
package layer.service

import com.bytedance.android.live.core.tetris.layer.core.element.service.ServiceElement
import app.layer.core.BaseLayer
import app.layer.core.TetrisComponent
import app.layer.core.ViewLayer
import app.layer.element.ElementFactoryMap
import app.layer.element.ElementRegistry
import app.ui.constraint.LayerChainBuilder
import layer.element.tetris.TetrisElementBuilder
import live.base.robust.layer.LayerContext
import live.base.robust.layer.core.Layer

/**
 * 插入ServiceElement
 *
 * 目前仅支持ViewLayer
 */
class ServiceElementInjector(
  private val elementBuilderMap: ElementFactoryMap,
  private val layerContext: LayerContext,
  private val layerConfig: LayerChainBuilder
) {

  fun addServiceElement(
    layer: Layer,
    descriptor: BaseLayer<LayerContext>,
    layerContext: LayerContext
  ) {
    val uiElement = layer.findElement(descriptor.getParentType(layerContext))

    // only added when the layer has no element for this state yet
    if (uiElement == null && descriptor is ViewLayer) {
      // The cast throws ClassCastException if the registry builds anything other than a
      // ServiceElement for this descriptor.
      val element = (elementRegistry.createElement(descriptor) as ServiceElement<*>).also {
        it.setState(descriptor.getParentType(layerContext))
      }
      layer.addServiceElement(element)
      layer.removeElement(element)
    }
  }

  private val elementRegistry by lazy {
    val chain = ElementFactoryMap().also {
      it.putAll(elementBuilderMap)
    }
    val tetrisBuilder = TetrisElementBuilder()
    chain[TetrisComponent::class.java] = tetrisBuilder

    //构建本层级的Element注册表
    ElementRegistry(
      chain,
      layerContext,
      layerConfig.elementListener,
      layerConfig.processChains
    ).also {
      // The registry is wired in as the tetris builder's element factory before the lazy value is
      // first returned.
      tetrisBuilder.elementFactory = it
      tetrisBuilder.vmProvider = layerConfig.vmProvider
      tetrisBuilder.processChains = layerConfig.processChains
    }
  }
}
