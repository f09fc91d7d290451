/*
 * Places the schedule-close widget under its parent tag using the plain ViewLayer base. It
 * overrides only the widget class, visibility and parent, leaving index and placement to that
 * base.
 */
package live.vs.toolbar.layer

import app.layer.core.ViewLayer
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import app.layer.core.ParentKind
import g.a.a.a.b1.v5.vsstate.isVSFirstShow
import g.a.a.a.b1.v5.vsstate.isVSVideo
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSScheduleCloseWidget
import com.bytedance.ies.sdk.widgets.Widget

internal class ScheduleCloseLayer : ViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>
        get() = VSScheduleCloseWidget::class.java

    /**
     * Visible on the first show or in the video state, in either orientation, since no portrait
     * check is made here.
     */
    override fun isVisible(baseContext: LayerContext): Boolean {
        return baseContext.isVSFirstShow() || baseContext.isVSVideo()
    }

    override fun getParentType(baseContext: LayerContext): ParentKind {
        return VsLayerConstants.layerTag09
    }
}
