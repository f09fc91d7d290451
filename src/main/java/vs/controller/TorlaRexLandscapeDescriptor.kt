/*
 * Declares a view layer for the landscape service widget, shown only when the context is not
 * portrait and parented under the layout mode's layerTag33.
 */
package vs.controller

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext
import app.live.vs.layer.isPortrait
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message.VSTorlaRexLandScapeServiceWidget
import com.bytedance.ies.sdk.widgets.Widget

class TorlaRexLandscapeDescriptor : ViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>
        get() = VSTorlaRexLandScapeServiceWidget::class.java

    override fun isVisible(context: LayerContext): Boolean {
        // Any non-portrait context counts as landscape here, so no other orientation check
        // applies.
        return !context.isPortrait
    }

    override fun getParentType(context: LayerContext): ParentKind {
        return context.layoutMode.layerTag33
    }
}
