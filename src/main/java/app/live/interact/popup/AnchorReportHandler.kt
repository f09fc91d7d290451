/*
 * Turns a toolbar tap into a report-anchor request for the current room. onLoad only stores the
 * DataCenter, so it must run before onClick, or the click does nothing. On click, the room is read
 * from the "data_room" key. The handler then builds an EpisodeRoomEvent from the owner's secUid,
 * the room id and the viewer's secUid, and posts it on the EventBus. After that it logs a report
 * whose first flag depends on the episode stage.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.content.Context
import android.view.View
import com.bytedance.android.live.base.service.IVSReportService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.EpisodeRoomEvent

// 举报主播按钮
class AnchorReportHandler(context: Context) : ToolbarManager3.ToolbarListener {

    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun onClick(view: View?) {
        val dataCenter = this.dataCenter ?: return
        if (dataCenter.get<Room?>("data_room") == null) return
        val room: Room = dataCenter.get<Room?>("data_room") ?: return
        val owner = room.owner
        // A missing owner or a missing owner secUid both become an empty string, so the event
        // always gets a non-null id.
        val secUid = if (owner != null) owner.secUid ?: "" else ""
        val roomId = room.id
        val userService =
            ServiceLocator.getService(IUserService::class.java)
        val user = userService.user().currentUser
        // The viewer's secUid falls back to an empty string in the same way.
        val privateId = user.secUid ?: ""
        val e = EpisodeRoomEvent(secUid, roomId, privateId, null, room)
        e.showType = "report_anchor"
        e.requestPage = "more"
        EventBus.getInstance().post(e)

        val episodeMod = room.episodeExtra?.episodeMod
        // Stage 1 logs with true and stage 2 logs with false. Any other stage, or a room without
        // episode extra data, posts the event but logs nothing.
        if (episodeMod?.episodeStage == 1) {
            val reportService = ServiceLocator.getService(IVSReportService::class.java)
            // A missing owner id is sent as an empty string.
            reportService.logReport(true, room.owner?.id?.toString() ?: "", "", "report_official_account", "more", this.dataCenter)
        } else if (episodeMod?.episodeStage == 2) {
            val reportService = ServiceLocator.getService(IVSReportService::class.java)
            reportService.logReport(false, room.owner?.id?.toString() ?: "", "", "report_official_account", "more", this.dataCenter)
        }
    }

}
