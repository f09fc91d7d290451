/*
 * Maps a layer index and context to the delegate class that handles it, returning null when it
 * offers no delegate.
 */
package app.layer.listener

import app.layer.LayerContext
import app.layer.LayerModel
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.delegate.LayerDelegate

interface LayerDelegateFactory<T : LayerContext> {
    fun getDelegateClass(
        index: LayerIndex,
        layerContext: T,
    ): Class<out LayerDelegate<out LayerModel, out LayerContext>>?
}
