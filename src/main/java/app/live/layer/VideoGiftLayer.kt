package app.live.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetNewQueue
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Layer of a normal room's video gift widget (VideoGiftWidgetNewQueue), which takes the room's gift
 * messages to the tray and effect queues and plays the effects.
 */
class VideoGiftLayer : LightViewLayer<LayerContext>() {
    override fun getServiceType(layerContext: LayerContext): LayerIndex = LayerIndex.INDEX_2

    override fun isVisible(layerContext: LayerContext): Boolean = true

    override fun getParentKind(layerContext: LayerContext): LayerEvent = LayerEvent().build()

    override fun getParentType(layerContext: LayerContext): ParentKind = (layerContext as LiveLayerContext).features.`礼物`

    override fun isRetained(): Boolean = false

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder = ConstraintBuilder(-1.0f, -1.0f)

    override val widgetClass: Class<out Widget> get() = VideoGiftWidgetNewQueue::class.java
}
