package app.live.interact.pk

import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Wraps a DataCenter so it can be passed around as one typed value; the multi-anchor link widget
 * keeps it as its analytics and reports the link's success through it.
 */
class DataCenterHolder(val dataCenter: DataCenter) {

    /** Reports that this anchor's multi-anchor link succeeded (connection type "anchor"). */
    fun multiLinkSucceeded() {
        val params = HashMap<String, String>()
        params["connection_type"] = "anchor"
        EventTracker.getInstance().sendLog("livesdk_connection_success", params, Room::class.java)
    }
}
