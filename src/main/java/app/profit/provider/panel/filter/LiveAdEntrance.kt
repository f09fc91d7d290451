package app.profit.provider.panel.filter

import app.browser.panel.BasePanelFactory.BasePanelParams
import app.browser.panel.BrowserPanelFactory.UrlPanelParams
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.live.room.LiveRoomViewModel
import app.profit.provider.CyvaLiaViewModelApi
import app.profit.provider.EntranceParams

/**
 * Passes the ad the room was entered from on to every fans-club page: each entry of [liveAdMap]
 * (CyvaLiaPanelFactory puts the entry ad's log extra under "live_ad", empty when the room was not
 * entered from an ad) becomes a query parameter of the panel's URL, beside the room id.
 */
class LiveAdEntrance(
    private val roomContext: LiveRoomViewModel,
    private val repo: CyvaLiaViewModelApi,
    private val liveAdMap: Map<String, String>,
) : PanelListener {

    override fun <P : PanelState> onBeforeCreate(type: Int, params: EntranceParams, state: P) {
        val url = when (state) {
            is BasePanelParams -> state.getUrl()
            is UrlPanelParams -> state.url
            else -> null
        } ?: return
        for ((key, value) in liveAdMap) {
            url.addParam(key, value)
        }
        roomContext.currentRoom.value?.let { url.addParam("room_id", it.id.toString()) }
    }
}
