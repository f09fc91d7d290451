/*
 * Names CommonPopupMessageWidget as the widget for a LightViewLayer shown in portrait rooms, in
 * its own feature slot at LayerIndex.INDEX_6. It also supplies a LayerEvent and marks itself
 * retained. Every override casts to LiveLayerContext first, so another LayerContext type throws
 * ClassCastException.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.constraint.LayerEvent
import com.bytedance.android.livesdk.commonpop.CommonPopupMessageWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer

/**
 * Common popup message.
 * @see com.bytedance.android.livesdk.commonpop.CommonPopupMessageWidget
 */
class CommonPopupLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>? get() = CommonPopupMessageWidget::class.java

    override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        // Only orientation is checked, so anchors and viewers alike get true in portrait.
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.features.`通用弹窗`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        return LayerIndex.INDEX_6
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        return ConstraintBuilder(-1f, -1f)
    }

    override fun getParentKind(layerContext: LayerContext): LayerEvent {
        layerContext as LiveLayerContext
        // A fresh LayerEvent is built on each call, with nothing set on it before build().
        return LayerEvent().build()
    }

    /**
     * Returns true, unlike PlayerShadowLayer and PortraitGestureLayer, which return false.
     */
    override fun isRetained(): Boolean = true
}
