package app.danmaku.vs.ui

import app.layer.LayerLogger
import app.layer.core.LightViewLayer
import app.live.feature.LiveFeatureFlags
import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.vs.layer.room
import app.live.vs.layer.isLandscape
import app.live.vs.progress.VSUIConfig
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Hosts VSDanmakuInputWidget in the parent layer named by layoutMode.layerTag13; it is not
 * retained, so it is rebuilt rather than kept.
 */
internal class VSDanmakuDescriptor: LightViewLayer<VsLayerContext>() {
    override val widgetClass: Class<out Widget> get() = VSDanmakuInputWidget::class.java
    override fun isVisible(layerContext: VsLayerContext) = layerContext.run {
        // Visibility depends on orientation alone; the room id is read only for the log line and
        // falls back to 0 when there is no room.
        val canLoad = layerContext.isLandscape
        val roomId = layerContext.room?.id ?: 0L
        LayerLogger.log("VSDanmakuDescriptor: canLoad: $canLoad and roomId is ${roomId}")
        canLoad
    }
    override fun getParentType(layerContext: VsLayerContext) = layerContext.run { layoutMode.layerTag13 }
    override fun getServiceType(layerContext: VsLayerContext) = LayerIndex.INDEX_4

    override fun getLayerState(layerContext: VsLayerContext) = layerContext.run{
        val uiConfig = VSUIConfig.of(dataCenter)
        // Width -2f and height 36f; left edge is tied to the player anchor's left edge, offset by
        // the header height from VSUIConfig.
        ConstraintBuilder(-2f, 36f).addRule(ConstraintBuilder.Side.LEFT, layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.LEFT, uiConfig.getHeaderHeight())
            .also {
                // The flag result is discarded, so the bottom rule below is added whether or not
                // the flag is on.
                LiveFeatureFlags.isLiveNavEnabled()
                it.addRule(ConstraintBuilder.Side.BOTTOM, layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.BOTTOM, uiConfig.getSpacing())
            }
    }
    override fun isRetained() = false
}
