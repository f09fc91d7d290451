package app.profit.provider.panel.filter

import app.browser.panel.BasePanelFactory.BasePanelParams
import app.browser.panel.BrowserPanelFactory.UrlPanelParams
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.live.room.LiveRoomViewModel
import app.profit.provider.EntranceParams
import valvodor.model.ValvoDorInfo

/**
 * In a VS (episode) room the fans-club page is told which episode it is opened from: with the
 * episode info that CyvaLiaDialogProvider gives for VS video, the panel's URL gets the episode id
 * and the VS room's id. Outside VS video [valvoDorInfo] is null and nothing changes.
 */
class ValvoDorEntrance(
    private val valvoDorInfo: ValvoDorInfo?,
    private val roomContext: LiveRoomViewModel,
) : PanelListener {

    override fun <P : PanelState> onBeforeCreate(type: Int, params: EntranceParams, state: P) {
        val info = valvoDorInfo ?: return
        val url = when (state) {
            is BasePanelParams -> state.getUrl()
            is UrlPanelParams -> state.url
            else -> null
        } ?: return
        info.getEpisodeId()?.let { url.addParam("episode_id", it.toString()) }
        url.addParam("vs_room_id", info.getRoomId().toString())
        url.addParam("is_merge_vs", if (roomContext.isMergeValvoDor) "1" else "0")
    }
}
