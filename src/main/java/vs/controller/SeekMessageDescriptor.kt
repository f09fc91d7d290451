/*
 * Declares a view layer for the seek message service widget. Its visibility check always returns
 * true and logs the room id. The layer is parented under the layout mode's layerTag32.
 */
package vs.controller

import app.layer.LayerLogger
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext
import app.live.vs.layer.room
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message.VSSeekMessageServiceWidget
import com.bytedance.ies.sdk.widgets.Widget

class SeekMessageDescriptor : ViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>
        get() = VSSeekMessageServiceWidget::class.java

    override fun isVisible(context: LayerContext): Boolean {
        val room = context.room
        // A missing room is logged as id 0 and does not change visibility.
        val roomId = room?.id ?: 0L

        LayerLogger.log("VSSeekMessageServiceDescriptor: roomId is $roomId")
        return true
    }

    override fun getParentType(context: LayerContext): ParentKind {
        return context.layoutMode.layerTag32
    }
}
