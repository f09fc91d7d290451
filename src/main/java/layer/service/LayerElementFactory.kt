/*
 * Creates Elements for layer descriptors through a lazily built registry, then sets each element's
 * state and root view; also finds where a layer view belongs among the master view's LayerView
 * children.
 */
package layer.service

import com.bytedance.android.live.core.tetris.layer.core.element.Element
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.layer.core.Layer
import app.layer.core.TetrisComponent
import app.layer.core.ViewLayerSpec
import app.layer.element.ElementFactoryMap
import app.layer.element.ElementRegistry
import app.layer.constraint.LayerElementApplier
import app.ui.constraint.LayerChainBuilder
import layer.element.tetris.TetrisElementBuilder
import layer.element.view.ViewElementBuilder
import live.base.robust.layer.LayerContext
import live.base.robust.layer.core.LayerView

/**
 * 管理（创建）Element
 */
class LayerElementFactory constructor(
  private val layoutManager: LayerElementApplier,
  private val elementBuilderMap: ElementFactoryMap,
  private val layerMasterView: ViewGroup,
  private val layerContext: LayerContext,
  private val layerConfig: LayerChainBuilder
) {
  /**
   * 注册表
   */
  private val elementRegistry by lazy {
    // A fresh copy, so the two entries below override any caller builders for those keys without
    // changing elementBuilderMap.
    val chain = ElementFactoryMap().also {
      it.putAll(elementBuilderMap)
    }
    val tetrisBuilder = TetrisElementBuilder()
    val viewBuilder = ViewElementBuilder()
    chain[TetrisComponent::class.java] = tetrisBuilder
    chain[ViewLayerSpec::class.java] = viewBuilder

    //构建本层级的Element注册表
    ElementRegistry(
      chain,
      layerContext,
      layerConfig.elementListener,
      layerConfig.processChains
    ).also {
      // The tetris builder gets the registry itself as its element factory, wired before the lazy
      // value is first returned.
      tetrisBuilder.elementFactory = it
      tetrisBuilder.vmProvider = layerConfig.vmProvider
      tetrisBuilder.processChains = layerConfig.processChains
    }
  }

  fun createElement(
    layer: LayerView,
    descriptor: Layer<LayerContext>,
    layerContext: LayerContext
  ): Element<*> {
    val state = descriptor.getParentType(layerContext)

    val element = elementRegistry.createElement(descriptor).also {
      it.setState(state)
    }

    // A root view lacking an id gets a generated one.
    element.rootView = element.createView(layer.context, null)?.also {
      if (it.id == View.NO_ID) it.id = ViewCompat.generateViewId()
    }

    return element
  }

  fun findInsertIndex(dm: LayerView): Int {
    for (i in 0 until layerMasterView.childCount) {
      val child = layerMasterView.getChildAt(i)
      if (child !is LayerView) {
        continue
      }
      // Strictly greater: with LayerView indexes 1, 3, 5 and dm at 3 the result is 2, after equal
      // peers; when no index is greater it appends at childCount.
      if (child.layerIndex.compareTo(dm.layerIndex) > 0) {
        return i
      }
    }
    return layerMasterView.childCount
  }
}
