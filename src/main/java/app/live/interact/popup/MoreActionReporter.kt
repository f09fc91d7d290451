/*
 * Reports the anchor from the "more" toolbar entry. onLoad keeps the data center, and onClick uses
 * it to find the player context's current episode. For that episode, onClick posts a report event
 * on the event bus and logs the report through the report service.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import app.core.ServiceLocator
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.events.EpisodeRoomEvent
import app.live.room.VsPlayerContext
import com.bytedance.android.live.base.service.IVSReportService
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter

class MoreActionReporter(context: Context) : ToolbarListener {

    var dataCenter: DataCenter? = null

    /**
     * onClick looks up the player context through the data center stored here.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun onClick(view: View) {
        val dataCenter = this.dataCenter
        // Stop only when neither a data center nor a player context is available
        if (dataCenter == null && VsPlayerContext.findByCenter(dataCenter) == null) return
        // Nothing is posted or logged when no player context or no current episode value is found.
        VsPlayerContext.findByCenter(this.dataCenter)?.episode?.value?.let { episode ->
            val sourceId = episode.owner?.secUid ?: ""
            val roomId = episode.roomId
            // The anchor's and the current user's secUid each fall back to an empty string when
            // missing.
            val reportedId = ServiceLocator.getService(IUserService::class.java).user().currentUser.secUid ?: ""
            // showType and requestPage are set on the event before it is posted.
            EventBus.getInstance().post(EpisodeRoomEvent(sourceId, roomId, reportedId, episode, null).apply {
                showType = "report_anchor"
                requestPage = "more"
            })
            ServiceLocator.getService(IVSReportService::class.java)
                .logReport(false, episode.owner?.id?.toString() ?: "", "", "report_official_account", "more", this.dataCenter)
        }
    }
}
