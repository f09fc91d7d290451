/*
 * Builds a Widget from a LayerContext subtype, or returns null.
 */
package app.ui.widgetfactory

import app.layer.LayerContext
import com.bytedance.ies.sdk.widgets.Widget

interface WidgetFactory<T : LayerContext> {
    fun create(context: T): Widget?
}
