/*
 * Chooses a layer delegate class from the orientation and the layer index. Portrait contexts look
 * in the portrait map and all other contexts look in the landscape map. Each map holds only
 * INDEX_0, so any other index resolves to null. Both maps are built lazily on first use.
 */
package vs.layer.delegates

import app.layer.listener.LayerDelegateFactory
import app.layer.LayerModel
import app.live.vs.layer.LayerContext as VSLayerContext
import app.live.vs.layer.isPortrait
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.delegate.LayerDelegate
import com.bytedance.android.livesdk.chatroom.vs.delegate.VSLandscape0thDelegate
import com.bytedance.android.livesdk.chatroom.vs.delegate.VSPortrait0thDelegate

class LayerDelegateResolver : LayerDelegateFactory<VSLayerContext> {

    private val portraitDelegates: Map<LayerIndex, Class<out LayerDelegate<out LayerModel, VSLayerContext>>> by lazy {
        mapOf(LayerIndex.INDEX_0 to VSPortrait0thDelegate::class.java)
    }

    private val landscapeDelegates: Map<LayerIndex, Class<out LayerDelegate<out LayerModel, VSLayerContext>>> by lazy {
        mapOf(LayerIndex.INDEX_0 to VSLandscape0thDelegate::class.java)
    }

    override fun getDelegateClass(
        index: LayerIndex,
        layerContext: VSLayerContext,
    ): Class<out LayerDelegate<out LayerModel, VSLayerContext>>? {
        // Orientation is read on every call, so the same index can resolve to a different class
        // after the orientation changes.
        return if (layerContext.isPortrait) {
            portraitDelegates[index]
        } else {
            landscapeDelegates[index]
        }
    }
}
