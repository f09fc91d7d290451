/*
 * Declares a layer for LiveBacktrackWidget that is set up like the animation layer: full size, at
 * INDEX_6 and always visible. It differs in being parented under the `回溯录制` feature entry and in
 * being retained.
 */
package app.live.layer

import android.view.ViewGroup.LayoutParams
import com.bytedance.android.livesdk.chatroom.viewmodule.backtrack.LiveBacktrackWidget
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.ies.sdk.widgets.Widget

class BacktrackLayerSpec : LightViewLayer<LayerContext>() {
    override fun getParentType(layerContext: LayerContext): ParentKind {
        // Throws ClassCastException unless the context is a LiveLayerContext.
        return (layerContext as LiveLayerContext).features.`回溯录制`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        return true
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(LayoutParams.MATCH_PARENT.toFloat(), LayoutParams.MATCH_PARENT.toFloat())
    }

    override val widgetClass: Class<out Widget>?
        get() = LiveBacktrackWidget::class.java

    /**
     * Returns true, while AnimationLayerSpec and ShadowPlayerLayerSpec return false.
     */
    override fun isRetained(): Boolean = true
}
