/*
 * Reports seat state for the current link session. isCurrentUserLocked checks whether the
 * signed-in user sits in a closed seat in seats, so that list must be assigned first.
 * reportRechargeableSeatShow sends one tracking event with common params and, when a view model
 * exists, a user_type.
 */
package app.live.sytato.report

import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.InteractionViewModel
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkPlayerInfo
import app.live.player.state2.PlayStateHolder
import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room

class SeatTracker(val isAnchor: Boolean, var isAudience: Boolean) {
    var enabled = false
    var seats: List<LinkPlayerInfo> = ArrayList()

    /**
     * Gives true only if the first seat holding the current user isn't open; no seat or an empty
     * list gives false.
     */
    fun isCurrentUserLocked(): Boolean {
        val currentUserId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        for (info in seats) {
            val user = info.user
            if (user != null && user.id == currentUserId) {
                return !info.isOpen
            }
        }
        return false
    }

    fun reportRechargeableSeatShow() {
        val linkViewModel = InteractionViewModel.getOrCreate()
        val map = hashMapOf<String, String>()
        LinkLogger.putCommonParams(map)
        // With a null view model the event still fires, just without user_type.
        if (linkViewModel != null) {
            // A play state of 0 means a plain viewer; any other or missing state counts as a guest.
            val userType =
                if (this.isAnchor) "anchor" else if (PlayStateHolder.getInstance()
                        .value == 0
                ) "user" else "guest"
            // An anchor is labelled "anchor" whatever the play state.
            map["user_type"] = userType
        }
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_rechargeable_seat_show",
                map,
                Room::class.java,
                EventParams::class.java
            )
    }
}
