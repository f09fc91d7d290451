/*
 * Describes a full-size layer that hosts AnimationLayerWidget. Its parent kind comes from the
 * `全屏动画的Widget` feature entry and its layer index is fixed at INDEX_6. It is always visible and is
 * not retained.
 */
package app.live.layer

import android.view.ViewGroup.LayoutParams
import com.bytedance.android.livesdk.chatroom.viewmodule.AnimationLayerWidget
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.ies.sdk.widgets.Widget

class AnimationLayerSpec : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>?
        get() = AnimationLayerWidget::class.java

    override fun getParentType(layerContext: LayerContext): ParentKind {
        // The cast throws ClassCastException if the context is any other LayerContext subtype.
        return (layerContext as LiveLayerContext).features.`全屏动画的Widget`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_6
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        return true
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        // MATCH_PARENT is -1, so both width and height are passed as -1f.
        return ConstraintBuilder(LayoutParams.MATCH_PARENT.toFloat(), LayoutParams.MATCH_PARENT.toFloat())
    }

    override fun isRetained(): Boolean = false
}
