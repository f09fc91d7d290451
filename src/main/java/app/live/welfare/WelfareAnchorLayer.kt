package app.live.welfare

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.lifecycle.room.getLiveMode
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.background2.LiveWelfareUtils
import app.live.layer.LiveLayerContext
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import com.bytedance.ies.sdk.widgets.Widget

class WelfareAnchorLayer : ViewLayer() {

    override fun getWidgetClass2(): Class<out Widget> {
        return WelfareAnchorServiceWidget::class.java
    }

    /**
     * The cast throws if the context is not a LiveLayerContext, so this layer only works inside
     * live rooms.
     */
    override fun getLayerConfig(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        return layerContext.parentKinds.miscParentKind
    }

    /**
     * Enabled only for the anchor, in a portrait room, in one of the four listed modes, and while
     * the welfare switch is on.
     */
    override fun isLayerEnabled(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        return layerContext.isPortrait &&
                layerContext.getLiveMode().let {
                    it == LiveMode.HORIZONTAL || it == LiveMode.HORIZONTAL_AUDIO || it == LiveMode.PORTRAIT || it == LiveMode.PORTRAIT_AUDIO
                } &&
                layerContext.isAnchor && LiveWelfareUtils.enable
    }
}
