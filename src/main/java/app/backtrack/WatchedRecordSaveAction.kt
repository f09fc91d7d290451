/*
 * Handles the save choice for a watched-record preview. It calls publishVideo(2) on the owner
 * dialog, then records the livesdk_watched_record_finish_save event with stream type, orientation
 * and request page. Apart from that argument and the event name, it follows the same steps as
 * WatchedRecordPublishAction.
 */
package app.backtrack

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils
import java.util.HashMap
import kotlin.jvm.internal.Lambda

internal class WatchedRecordSaveAction(private val owner: AudienceBacktrackPreviewDialog) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                        changeQuickRedirect, false, 34931).isSupported) {
            return
        }
        owner.publishVideo(2)
        // These checks use the dialog's redirect, static then instance; either one can stop the
        // event after publishVideo has already run.
        if (PatchProxy.proxy(arrayOf<Any?>(owner), null,
                        AudienceBacktrackPreviewDialog.changeQuickRedirect, true, 34949).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), owner,
                        AudienceBacktrackPreviewDialog.changeQuickRedirect, false, 34956).isSupported) {
            return
        }
        val map = HashMap<String, String>()
        val room = owner.room
        // A null room leaves only request_page in the map.
        if (room != null) {
            LiveUtils.putStreamType(room, map, "live_type")
            // Portrait gives "0" and any other orientation gives "1".
            map["room_orientation"] = if (owner.portrait) "0" else "1"
        }
        map["request_page"] = owner.requestPage
        // The event name is the only thing that separates this log from the publish event in
        // WatchedRecordPublishAction.
        EventTracker.getInstance().sendLog("livesdk_watched_record_finish_save", map, Room::class.java, EventParams::class.java)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
