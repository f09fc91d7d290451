/*
 * Describes the VSVideoEventNotifyWidget layer, whose isVisible always returns true after logging
 * the room id, using 0 when there is no room. Its parent tag comes from layoutMode, and a null
 * layoutMode throws NullPointerException.
 */
package g.a.a.a.b1.v5.vsmessage

import app.layer.LayerLogger
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import app.live.vs.layer.room
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.VSVideoEventNotifyWidget
import com.bytedance.ies.sdk.widgets.Widget

class VsVideoEventNotifyDescriptor : ViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() = VSVideoEventNotifyWidget::class.java

    override fun isVisible(layerContext: LayerContext): Boolean {
        // This log line is written on every visibility check, not only once.
        layerContext.room.let {
            (it?.id ?: 0L).also { id ->
                LayerLogger.log("VSVideoEventNotoifyDescriptor: roomId is $id")
            }
        }
        return true
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return layerContext.layoutMode?.run { VsLayerConstants.layerTag31 } ?: throw NullPointerException()
    }
}
