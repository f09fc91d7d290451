/*
 * Builds on ViewLayer rather than LightViewLayer, takes its parent kind from the `直播间可见性范围历史拉取`
 * entry and is visible only when the context reports an anchor.
 */
package app.live.layer

import com.bytedance.android.live.broadcast.api.IBroadcastService
import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.lifecycle.room.isAnchor
import app.core.ServiceLocator
import com.bytedance.ies.sdk.widgets.Widget

class BroadcastLayerSpec : ViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>?
        get() = ServiceLocator.getService(IBroadcastService::class.java).startLiveVisibilityTransformWidgetClass

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`直播间可见性范围历史拉取`
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        return (layerContext as LiveLayerContext).isAnchor
    }
}
