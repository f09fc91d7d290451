/*
 * Accepts layers of any context type for registration with the implementer.
 */
package app.layer.listener

import app.layer.LayerContext
import app.layer.core.Layer

interface LayerRegistrar {
    fun addLayer(layer: Layer<out LayerContext>)
}
