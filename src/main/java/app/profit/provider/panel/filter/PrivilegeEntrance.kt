package app.profit.provider.panel.filter

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import app.browser.panel.BasePanelFactory.BasePanelParams
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.live.room.LiveRoomViewModel
import app.profit.provider.EntranceParams

/**
 * Used only when the fans-club panel filter setting is on (CyvaLiaPanelFactory). In a landscape
 * room the fans-club page opens as a side panel at the right edge, full height, instead of the
 * bottom sheet; the anchor's own pages are marked as the anchor's.
 */
class PrivilegeEntrance(
    private val roomContext: LiveRoomViewModel,
    private val context: Context,
) : PanelListener {

    override fun <P : PanelState> onBeforeCreate(type: Int, params: EntranceParams, state: P) {
        if (state !is BasePanelParams) {
            return
        }
        if (roomContext.isAnchor.value == true) {
            state.getUrl()?.addParam("is_anchor", "1")
        }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            state.getBuilder()?.apply {
                setWidth(375)
                setHeight(context.resources.configuration.screenHeightDp)
                setGravity(Gravity.END)
                setMargin(0)
            }
        }
    }
}
