package app.live.interact.popup

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import app.live.stats.EventTracker
import app.common.util.vsCompatRoom
import app.live.vsplayer.util.WebViewUrlBuilder
import app.live.room.VsPlayerContext
import app.core.ServiceLocator
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.Collections

class EpisodesListItem : ToolbarManager3.ToolbarListener {


    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, center: DataCenter) {
        dataCenter = center
        addObserver(center)
    }

    override fun onClick(v: View) {
        // Without a bound center or episode detail there is no selection URL to build, so the
        // click is dropped.
        val dataCenterTmp = dataCenter ?: return
        val episode = vsCompatRoom(dataCenterTmp).getEpisodeDetail() ?: return
        ServiceLocator.getService(ILiveActionHandler::class.java)
            .handle(v.context, WebViewUrlBuilder.buildSelectionUrl(
                dataCenterTmp, episode.selectionUrl))
        // 打点
        val centerTmp = dataCenter ?: return
        EventTracker.of(centerTmp).track("episodes_list_click", Collections.emptyMap<String, String>())
    }

    private fun addObserver(center: DataCenter?) {
        center ?: return
        // Show logging is registered only when a VsPlayerContext exists for this center; otherwise
        // no show event is sent.
        val pkRoomService: VsPlayerContext = VsPlayerContext.findByCenter(center) ?: return
        val helper = pkRoomService.loggerHelper
        helper?.observe(EpisodesListShowAction)
    }
}
