/*
 * Declares an always-enabled layer that is visible for every context. It names
 * IllegalLoadingWidget directly as its widget class and does not override getDataProvider.
 */
package app.live.layer

import com.bytedance.android.livesdk.chatroom.viewmodule.IllegalLoadingWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex

/**
 * Shows IllegalLoadingWidget at the `主播开播状态合规提醒` position, at INDEX_6.
 */
class IllegalLoadingLayer : LightViewLayer<LiveLayerContext>() {
    override fun isEnabled(): Boolean {
        return true
    }

    override val widgetClass: Class<out Widget>? get() {
        return IllegalLoadingWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return true
    }

    override fun getParentType(layerContext: LiveLayerContext) =
        layerContext.features.`主播开播状态合规提醒`

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Passes -1f for both constructor arguments. The sibling layers instead start from
        // createDefault or the no-argument constructor.
        return ConstraintBuilder(-1f, -1f)
    }
}
