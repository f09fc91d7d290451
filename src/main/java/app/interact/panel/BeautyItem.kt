/*
 * Panel entry for beauty settings: a tap asks the listener to refresh, then sends a click event
 * labelled with the current interaction scene.
 */
package app.interact.panel

import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.ResUtil
import app.core.ServiceManager
import app.link.event.LinkLogger
import app.live.stats.EventTracker
import live.search.params.EventParams

class BeautyItem(action: PanelActionListener) : PanelItem(action) {
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_interact_beauty

    override fun getTitle(): String =
        ResUtil.getString(R.string.garvinia_live_interact_beauty)

    override fun onItemClick(v: View) {
        action.onRefresh()
        val params = HashMap<String, String>()
        // The scene is read at click time and fills the scene, play and live type fields in
        // params.
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val scene = interactService.currentScene
        LinkLogger.putSceneFunctionType(params, scene)
        LinkLogger.putPlayType(params)
        LinkLogger.putLiveType(params, scene)
        // click_source is fixed, so every tap from this item is logged as coming from the emoji
        // panel.
        params["click_source"] = "emoji_panel"
        EventTracker.getInstance()
            .track("livesdk_guest_connection_user_beauty_click", params, Room::class.java, EventParams::class.java)
    }
}
