/*
 * Callback pair that is notified with a Layer2 on attach and on detach.
 */
package app.layer.constraint

import app.layer.Layer2

interface LayerCallback {
    fun onLayerAttached(layer: Layer2)
    fun onLayerDetached(layer: Layer2)
}
