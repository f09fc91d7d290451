/*
 * Declares the three per-context queries each layer must answer: whether it is visible, its parent
 * kind and its service index.
 */
package app.layer.core

import app.layer.LayerContext
import app.ui.widgetfactory.LayerIndex

abstract class BaseLayer<T : LayerContext> {
    abstract fun isVisible(layerContext: T): Boolean

    abstract fun getParentType(layerContext: T): ParentKind

    abstract fun getServiceType(layerContext: T): LayerIndex
}
