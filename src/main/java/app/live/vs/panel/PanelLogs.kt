/*
 * Static logging helpers for the more panel, exposed to Java through @JvmStatic. Each tracks one
 * fixed event with no parameters and does nothing for a null center; applyEventSender records
 * more_icon_show.
 */
package app.live.vs.panel

import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

object PanelLogs {

    @JvmStatic
    fun logShow(center: DataCenter?) {
        val dataCenter = center ?: return
        EventTracker.of(dataCenter).track("more_panel_show", null)
    }

    @JvmStatic
    fun applyEventSender(center: DataCenter?) {
        val dataCenter = center ?: return
        EventTracker.of(dataCenter).track("more_icon_show", null)
    }

    @JvmStatic
    fun logMoreIconClick(center: DataCenter?) {
        val dataCenter = center ?: return
        EventTracker.of(dataCenter).track("more_icon_click", null)
    }
}
