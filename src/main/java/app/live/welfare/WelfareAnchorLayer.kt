/*
 * Ties a widget class to a layer that is shown only to the anchor, in portrait, in one of four
 * live modes, and when LiveWelfareUtils.enable is on; its parent slot is read from the layer
 * context's features.
 */
package app.live.welfare

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.lifecycle.room.liveMode
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.background2.LiveWelfareUtils
import app.live.layer.LiveLayerContext
import app.live.model3.LiveMode
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import com.bytedance.ies.sdk.widgets.Widget

class WelfareAnchorLayer : ViewLayer<LiveLayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return WelfareAnchorServiceWidget::class.java
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        // The parent slot is looked up on each call rather than stored.
        return layerContext.features.`主播公益服务`
    }

    /**
     * All conditions must hold; thanks to short-circuiting, LiveWelfareUtils.enable is read only
     * after portrait, mode and anchor checks pass.
     */
    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isPortrait &&
                layerContext.liveMode.let {
                    it == LiveMode.VIDEO || it == LiveMode.AUDIO ||
                        it == LiveMode.SCREEN_RECORD || it == LiveMode.MEDIA
                } &&
                layerContext.isAnchor && LiveWelfareUtils.enable
    }
}
