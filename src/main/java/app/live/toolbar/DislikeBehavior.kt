/*
 * Toolbar behaviour for the room dislike button. It reports itself as hidden. A click posts a
 * RoomResult with code 37 and the room on the EventBus, marks RED_DOT_HAS_SHOWN_DISLIKE as true,
 * and sends two dislike logs about the room owner.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.view.View
import app.events.EventBus
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.EventParams
import app.prefs.LivePluginProperties
import app.live.events.RoomResult
import app.live.broadcast.toolbar.ToolbarManager3
import live.util2.LiveUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播间不喜欢工具栏按钮行为。
 */
class DislikeBehavior(val room: Room?) : ToolbarManager3.ToolbarListener {
    /**
     * Returns false without consulting PatchProxy, unlike the other methods in this class.
     */
    override fun shouldShow(): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 47000).isSupported) return
        EventBus.getInstance().post(RoomResult(37, room))
        LiveSettingKeys2.RED_DOT_HAS_SHOWN_DISLIKE.setValue(true)
        reportEvent(room)
    }

    private fun reportEvent(room: Room?) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 47001).isSupported) return
        // The cast requires mapOfTwo to return a HashMap, because the to_user_id key is added to
        // it below.
        val params = LiveUtils.mapOfTwo("event_page", "more", "request_page", "click") as HashMap<String, String>
        // A null room yields the string "null" as to_user_id, because toString is called on the
        // nullable owner id.
        params["to_user_id"] = room?.ownerUserId.toString()
        EventTracker.getInstance().sendLog("livesdk_dislike", params, EventParams::class.java, Room::class.java, AdTrackContext.create())
        // A second log, named live_dislike, uses event_page live_detail instead of more. Each of
        // the two logs gets a fresh AdTrackContext.
        val legacy = HashMap<String, String>()
        legacy["event_page"] = "live_detail"
        legacy["request_page"] = "click"
        legacy["to_user_id"] = room?.ownerUserId.toString()
        EventTracker.getInstance().sendLog("live_dislike", legacy, EventParams::class.java, Room::class.java, AdTrackContext.create())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
