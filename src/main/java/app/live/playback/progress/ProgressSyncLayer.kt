/*
 * Layer that hosts VSProgressSyncWidget and attaches under the parent kind layerTag20 from
 * VsLayerConstants.
 */
package app.live.playback.progress

import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.vs.layer.VsLayerConstants
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSProgressSyncWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.ParentKind

class ProgressSyncLayer: ViewLayer<VsLayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return VSProgressSyncWidget::class.java
    }

    /**
     * Visible for any layer context, since nothing in the context is checked.
     */
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        return true
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        return VsLayerConstants.layerTag20
    }
}
