/*
 * Variant of DiggLayer that is shown only in landscape and reports layer index INDEX_1 for every
 * context.
 */
package app.live.layer

import app.lifecycle.room.isLandscape
import app.ui.widgetfactory.LayerIndex

class BaseLayer : DiggLayer() {

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isLandscape
    }

    override fun getLayerIndex(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_1
    }

}
