package app.live.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Layer of a normal room's gift tray (GiftTrayWidget), beside the multi-player gift layer in the
 * room's gift parent; the widget itself shows or hides by the room's orientation data.
 */
class GiftTrayLayer : LightViewLayer<LayerContext>() {
    override fun getServiceType(layerContext: LayerContext): LayerIndex = LayerIndex.INDEX_2

    override fun isVisible(layerContext: LayerContext): Boolean = true

    override fun getParentKind(layerContext: LayerContext): LayerEvent = LayerEvent().build()

    override fun getParentType(layerContext: LayerContext): ParentKind = (layerContext as LiveLayerContext).features.`礼物`

    override fun isRetained(): Boolean = false

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder = ConstraintBuilder(-1.0f, -1.0f)

    override val widgetClass: Class<out Widget> get() = GiftTrayWidget::class.java
}
