/*
 * Builds the KTV-related view models for a single DataCenter by checking the requested class
 * against each known type in a fixed order and returning the first match. Four branches fetch
 * LiveRoomViewModel through findViewModel and pass its current room value into the new model. The
 * interactive song branch gets the room model through LiveRoomViewModel.getOrCreate(dataCenter)
 * instead, and the audience branch needs only the DataCenter. When a branch's room lookup gives
 * null, control falls through to the later checks and ends in the exception.
 */
package app.ktv.conflict

import app.live.room.LiveRoomViewModel
import app.event3.findViewModel
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.anchor.KtvAnchorViewModel
import app.flow.transition.KtvSongViewModel
import privinix.ui.observers.PriviNixAudienceViewModel
import app.ktv.audience.song.InteractiveSongViewModel

open class KtvViewModelFactory(
    val dataCenter: com.bytedance.ies.sdk.widgets.DataCenter
) : androidx.lifecycle.ViewModelProvider.Factory {

    /**
     * isAssignableFrom is also true when modelClass is a supertype of the listed class, so a
     * request for a shared supertype gets whichever branch comes first; the unchecked casts to T
     * rely on this.
     */
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(AnchorOrderSongViewModel::class.java)) {
            // The safe cast makes a missing or differently typed lookup result null rather than
            // throwing.
            val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            if (liveRoomViewModel != null) {
                return AnchorOrderSongViewModel(
                    liveRoomViewModel.currentRoom.value,
                    dataCenter
                ) as T
            }
        }
        if (modelClass.isAssignableFrom(KtvAnchorViewModel::class.java)) {
            val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            if (liveRoomViewModel != null) {
                return KtvAnchorViewModel(
                    dataCenter,
                    liveRoomViewModel.currentRoom.value
                ) as T
            }
        }
        // Two classes share the name KtvSongViewModel; this branch builds the imported one and
        // reads "data_is_anchor" from the DataCenter, defaulting to false.
        if (modelClass.isAssignableFrom(KtvSongViewModel::class.java)) {
            val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            if (liveRoomViewModel != null) {
                return KtvSongViewModel(
                    liveRoomViewModel.currentRoom.value,
                    dataCenter.get("data_is_anchor", false)
                ) as T
            }
        }
        if (modelClass.isAssignableFrom(app.privinix.anchor.KtvSongViewModel::class.java)) {
            val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            if (liveRoomViewModel != null) {
                return app.privinix.anchor.KtvSongViewModel(
                    dataCenter,
                    liveRoomViewModel.currentRoom.value
                ) as T
            }
        }
        if (modelClass.isAssignableFrom(PriviNixAudienceViewModel::class.java)) {
            return PriviNixAudienceViewModel(dataCenter) as T
        }
        if (modelClass.isAssignableFrom(InteractiveSongViewModel::class.java)) {
            val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
            if (liveRoomViewModel != null) {
                return InteractiveSongViewModel(
                    liveRoomViewModel.currentRoom.value,
                    dataCenter
                ) as T
            }
        }
        // Reached both for unlisted classes and for listed ones whose room view model could not be
        // found.
        throw java.lang.IllegalArgumentException("unknown model $modelClass")
    }
}
