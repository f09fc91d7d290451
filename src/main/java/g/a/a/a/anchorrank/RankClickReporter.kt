/*
 * Sends the livesdk_rd_live_user_rank_click_enter event, with the caller's params, through the
 * shared EventTracker instance. Because it is an object, its redirect field is a plain property
 * rather than a companion field.
 */
package g.a.a.a.anchorrank

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import live.search.params.EventParams

object RankClickReporter {
    fun report(params: Map<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(
                    params
                ), this, changeQuickRedirect, false, 83622
            ).isSupported
        ) return
        // Each call passes a new EventParams and the Room class along with the event name and
        // params.
        EventTracker.getInstance().sendLog(
            "livesdk_rd_live_user_rank_click_enter",
            params,
            EventParams(),
            Room::class.java
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
