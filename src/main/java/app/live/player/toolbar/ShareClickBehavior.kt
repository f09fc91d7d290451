/*
 * Toolbar share action for a room: a click while recording shows a tip and stops, and any other
 * click logs a share-button event, sets the tracker's screen orientation to "0" and posts a
 * gift-effect event carrying a share source.
 */
package app.live.player.toolbar

import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.broadcast.toolbar.ToolbarManager3
import app.events.EventBus
import app.live.seat.GiftEffectEvent
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.common.util.ToastUtils
import live.util2.LiveUtils
import app.reddot.DotInfo
import app.room.menu.MenuItems
import app.common.util.CoroutineUtils
class ShareClickBehavior (@JvmField val room: Room) : ToolbarManager3.ToolbarListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The red-dot entry is the fixed share menu item, independent of the room.
     */
    override fun getDotInfo(): DotInfo {

        return MenuItems.share
    }

    override fun onClick(view: View?) {

        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 43475).isSupported) {
            return
        }
        // Recording blocks the rest of the click, so no log or event is sent.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_horizontal_change_tip)
            return
        }
        EventTracker.getInstance().sendLog("livesdk_live_click_share_button", CoroutineUtils.emptyMap(), EventParams().apply {
            category = "live"
            action = "click"
            page = "live_detail"
        }, Room::class.java)
        // The orientation is set before the event is posted, so the tracker already holds "0" when
        // listeners react to it.
        EventTracker.screenOrientation = "0"
        // The event carries 1 and the share source string, and mode is set to 1.
        EventBus.getInstance().post(GiftEffectEvent(1, "source_for_share_request_landscape").apply { mode = 1 })
    }
}
