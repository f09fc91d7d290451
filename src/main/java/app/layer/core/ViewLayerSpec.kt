/*
 * Defines the contract for a layer that builds its own view and reports a priority.
 */
package app.layer.core

import android.content.Context
import android.view.View

interface ViewLayerSpec : LayerMarker {
    fun createView(context: Context): View

    fun getPriority(): Int
}
