package app.layer

import android.content.Context

/**
 * What the layers of a screen share: the screen's context, and the moments the layers are
 * attached to and detached from it.
 */
abstract class LayerContext(val context: Context) {
    abstract fun onAttach()

    abstract fun onDetach()
}
