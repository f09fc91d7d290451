/*
 * Builds request parameters that mark a video live room, writing them into the caller's map or
 * into a new HashMap.
 */
package app.live.broadcast.toolbar

import app.common.util.isVideoLive
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

object RoomParams {
    /**
     * Adds the video live params to [map], or to a new map when it is null.
     */
    @JvmStatic
    fun buildParams(dataCenter: DataCenter, map: MutableMap<String, String>? = null): MutableMap<String, String> {
        var applyParams = map
        if (applyParams == null) applyParams = HashMap()
        // For rooms that are not video live, the map comes back without changes.
        if (!isVideoLive(dataCenter)) {
            return applyParams
        }
        applyParams["live_type"] = "media"
        val vm = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
        if (vm != null) {
            val mediaReviewStatus: Int = vm.getMediaReviewStatus().value
            // A review status of 5 or higher gives "1" and 4 gives "0"; with no view model,
            // live_status is not set.
            val reviewStatusStr = if (mediaReviewStatus >= 5) "1" else "0"
            applyParams["live_status"] = reviewStatusStr
        }
        return applyParams
    }
}
