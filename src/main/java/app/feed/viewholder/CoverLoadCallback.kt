/*
 * Measures and reports how one live room cover image loads, as the ImageLoadListener for a
 * SmallCardHolder. onLoadStart saves the start time in startTimes[0] and logs
 * live_cover_show_start. onLoadSuccess or onLoadFailed then logs live_cover_show_finish with
 * is_success set to 1 or 0 and the milliseconds elapsed since that start. Each callback also
 * forwards to the holder's loadTracker when one is set, and only success notifies CoverLoadStats.
 * Because the start time lives in an array supplied by the caller, onLoadStart must run before a
 * finish callback for the reported time to mean anything.
 */
package app.feed.viewholder

import android.os.SystemClock
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.cover.CoverLoadStats
import app.cover.CoverLoadTracker
import app.common.util.ImageLoadListener
import java.util.HashMap

class CoverLoadCallback : ImageLoadListener {

    companion object {
        /**
         * Static hook checked by PatchProxy.proxy at the top of each callback; when a redirect
         * reports isSupported, the callback returns without logging or forwarding.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val holder: SmallCardHolder
    /**
     * Only index 0 is read or written. The array comes from the caller, so the caller and this
     * listener hold the same start-time slot.
     */
    val startTimes: LongArray
    val moduleName: String
    val room: Room

    constructor(
        holder: SmallCardHolder,
        startTimes: LongArray,
        moduleName: String,
        room: Room
    ) {
        this.holder = holder
        this.startTimes = startTimes
        this.moduleName = moduleName
        this.room = room
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageModel, e),
                this,
                changeQuickRedirect,
                false,
                59028
            ).isSupported
        ) {
            return
        }
        val hashMap = HashMap<String, String>()
        hashMap.put("enter_from_merge", "live_merge")
        hashMap.put("enter_method", "live_cover")
        hashMap.put("anchor_id", room.getOwnerUserId().toString())
        val requestId: String = room.getRequestId()
        hashMap.put("request_id", requestId)
        hashMap.put("room_id", room.getId().toString())
        hashMap.put("is_success", "0")
        // Example: a start recorded at 10000 ms and a failure at 10350 ms gives "350". If
        // onLoadStart never ran, index 0 still holds whatever value the caller placed there.
        hashMap.put("time", (SystemClock.elapsedRealtime() - startTimes[0]).toString())
        hashMap.put("event_belong", "live_view")
        hashMap.put("event_page", "live")
        hashMap.put("event_type", "core")
        hashMap.put("event_module", moduleName)
        hashMap.put("request_page", "")
        CoverLoadTracker.instance.logEvent("live_cover_show_finish", hashMap)

        // The safe call means that, without a loadTracker, only the log event above is sent.
        holder.loadTracker?.onError(imageModel.getUri(), e)
    }

    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, animated: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageModel, width, height, animated),
                this,
                changeQuickRedirect,
                false,
                59027
            ).isSupported
        ) {
            return
        }
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap.put("enter_from_merge", "live_merge")
        hashMap.put("enter_method", "live_cover")
        hashMap.put("anchor_id", room.getOwnerUserId().toString())
        val requestId: String = room.getRequestId()
        hashMap.put("request_id", requestId)
        hashMap.put("room_id", room.getId().toString())
        hashMap.put("is_success", "1")
        // Measured the same way as in onLoadFailed, from the start time saved in onLoadStart.
        hashMap.put("time", (SystemClock.elapsedRealtime() - startTimes[0]).toString())
        hashMap.put("event_belong", "live_view")
        hashMap.put("event_page", "live")
        hashMap.put("event_type", "core")
        hashMap.put("event_module", moduleName)
        hashMap.put("request_page", "")
        CoverLoadTracker.instance.logEvent("live_cover_show_finish", hashMap)

        holder.loadTracker?.onSuccess(imageModel.getUri())

        // Only successful loads are counted here; onLoadFailed never calls CoverLoadStats.
        CoverLoadStats.instance.onCoverLoaded()
    }

    override fun onLoadStart(imageModel: ImageModel) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageModel),
                this,
                changeQuickRedirect,
                false,
                59029
            ).isSupported
        ) {
            return
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the durations. It is
        // written before logging, so later finish callbacks measure from this point.
        startTimes[0] = SystemClock.elapsedRealtime()
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap.put("enter_from_merge", "live_merge")
        hashMap.put("enter_method", "live_cover")
        hashMap.put("anchor_id", room.getOwnerUserId().toString())
        val requestId: String = room.getRequestId()
        hashMap.put("request_id", requestId)
        hashMap.put("room_id", room.getId().toString())
        hashMap.put("event_belong", "live_view")
        hashMap.put("event_page", "live")
        hashMap.put("event_type", "core")
        hashMap.put("event_module", moduleName)
        hashMap.put("request_page", "")
        // Unlike the two finish events, the start event carries no is_success or time keys.
        CoverLoadTracker.instance.logEvent("live_cover_show_start", hashMap)

        holder.loadTracker?.start()
    }
}
