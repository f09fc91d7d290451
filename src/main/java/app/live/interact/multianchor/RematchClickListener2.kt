/*
 * Click handler for the random-link invite button. It first notifies the view's listener through
 * onRandomClick, then sends one tracking event tagged with the current user id, the connection
 * panel page and the random connection type.
 */
package app.live.interact.multianchor

import android.view.View
import app.core.ServiceLocator
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.renberex.multianchor.ui.AnchorLinkRandomView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

/**
 * 随机连线邀请点击，并上报邀请埋点
 */
class RematchClickListener2(val view: AnchorLinkRandomView) : View.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18957).isSupported) {
            return
        }
        // The listener runs before logging, so if onRandomClick throws, no event is sent.
        view.getListener().onRandomClick()
        val map = HashMap<String, String>()
        // The id comes from the IUserService found through ServiceLocator and is sent as a decimal
        // string.
        map.put("user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString())
        map.put("event_page", "connection_panel")
        map.put("connection_type", "random_connection")
        EventTracker.getInstance().sendLog("livesdk_connection_invite", map, Room::class.java, EventParams::class.java)
    }
}
