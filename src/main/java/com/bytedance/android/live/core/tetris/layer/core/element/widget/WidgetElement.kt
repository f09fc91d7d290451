package com.bytedance.android.live.core.tetris.layer.core.element.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.layer.LayerContext
import app.layer.core.WidgetLayerSpec
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.ies.sdk.widgets.Widget
import live.preload.interaction.ChallengeManager

class WidgetElement(
  private val widgetManager: ChallengeManager,
  private val widgetAttribute: WidgetLayerSpec,
  context: LayerContext
) : Element<Widget?>(context) {

  var widget: Widget? = null

  override fun createView(context: Context, parent: ViewGroup?): View? {
    return widgetAttribute.createView(context) ?: FrameLayout(context)
  }

  @Suppress("UNCHECKED_CAST")
  override fun bindView(rootView: View?) {
    val container = rootView as? ViewGroup ?: return
    if (widget == null) {
      // A layer without a widget factory names its widget by class.
      val created = (widgetAttribute.getDataProvider() as WidgetFactory<LayerContext>?)?.create(layerContext)
        ?: widgetAttribute.widgetClass?.newInstance() ?: return
      widget = created
      widgetManager.load(container, created, false)
    }
  }

  override fun createContent(): Widget? {
    return widget
  }

  override fun getEventResolver(): ElementEventResolver? {
    return widget as? ElementEventResolver
  }

  override fun onPreRelease() {
    widget?.let { widgetManager.unload(it) }
    widget = null
  }
}
