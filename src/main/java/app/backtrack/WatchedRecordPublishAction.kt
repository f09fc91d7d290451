/*
 * Handles the publish choice for a watched-record preview as a no-argument function. It asks the
 * owner dialog to publish with argument 1, then builds a log map and sends the
 * livesdk_watched_record_publish event. Once the first hook check passes, publishing comes before
 * any logging, so the later checks can suppress only the event.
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

internal class WatchedRecordPublishAction(private val owner: AudienceBacktrackPreviewDialog) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
                        this, changeQuickRedirect, false, 34930).isSupported) {
            return
        }
        // WatchedRecordSaveAction differs only by passing 2 here and by its event name.
        owner.publishVideo(1)
        // Both checks use the dialog's redirect, static then instance; either stops the event
        // after publishVideo has already run.
        if (PatchProxy.proxy(arrayOf<Any?>(owner), null,
                        AudienceBacktrackPreviewDialog.changeQuickRedirect, true, 34965).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), owner,
                        AudienceBacktrackPreviewDialog.changeQuickRedirect, false, 34992).isSupported) {
            return
        }
        val map = HashMap<String, String>()
        val room = owner.room
        // Without a room, live_type and room_orientation are left out and only request_page is
        // sent.
        if (room != null) {
            LiveUtils.putStreamType(room, map, "live_type")
            // Portrait gives "0" and any other orientation gives "1".
            map["room_orientation"] = if (owner.portrait) "0" else "1"
        }
        // request_page is set even when the room is null.
        map["request_page"] = owner.requestPage
        EventTracker.getInstance().sendLog("livesdk_watched_record_publish", map, Room::class.java, EventParams::class.java)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
