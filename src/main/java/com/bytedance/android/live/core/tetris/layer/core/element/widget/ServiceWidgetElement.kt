/*
 * Builds a layer element around one widget: loadWidget creates that widget from the layer spec's
 * factory or class and hands it to the manager, and createContent and getEventResolver then return
 * it. loadWidget must run before either accessor, because both read the lateinit widget.
 */
package com.bytedance.android.live.core.tetris.layer.core.element.widget

import com.bytedance.android.live.core.tetris.layer.core.element.service.ServiceElement
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.layer.LayerContext
import app.layer.core.WidgetLayerSpec
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import live.preload.interaction.ChallengeManager

class ServiceWidgetElement(
  private val widgetManager: ChallengeManager,
  private val widgetAttribute: WidgetLayerSpec,
  context: LayerContext
) : ServiceElement<Any?>(context) {

  /**
   * Only loadWidget sets this. Reading it before then, or after loadWidget found neither a factory
   * nor a class, throws UninitializedPropertyAccessException.
   */
  lateinit var widget: Widget

  @Suppress("UNCHECKED_CAST")
  fun loadWidget() {
    // A layer without a widget factory names its widget by class; a recyclable one has no view,
    // so it is registered with the manager, which binds it.
    val factory = widgetAttribute.getDataProvider() as WidgetFactory<LayerContext>?
    val widgetClass = widgetAttribute.widgetClass
    if (factory == null && widgetClass != null && LiveRecyclableWidget::class.java.isAssignableFrom(widgetClass)) {
      widget = widgetManager.createAndRegister(widgetClass as Class<LiveRecyclableWidget>, false, false)
      return
    }
    // A factory takes precedence over the class. With neither, widget stays unassigned and load is
    // skipped.
    widget = factory?.create(layerContext) ?: widgetClass?.newInstance() ?: return
    widgetManager.load(widget)
  }

  override fun onPreRelease() {}

  override fun createContent(): Any? {

    // When changeQuickRedirect is set and PatchProxy reports support, its result replaces the
    // stored widget.
    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8524)
      if (PatchProxy.isSupported) {
        return PatchProxy.result as Widget?
      }
    }
    return widget
  }

  override fun getEventResolver(): ElementEventResolver? {

    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8525)
      if (PatchProxy.isSupported) {
        return PatchProxy.result as ElementEventResolver?
      }
    }
    // Null when the widget does not implement ElementEventResolver.
    return (widget as? ElementEventResolver)
  }

  companion object {
    /**
     * JvmField exposes this as a plain static field to Java callers.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
