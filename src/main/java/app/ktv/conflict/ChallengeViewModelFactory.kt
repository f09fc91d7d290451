/*
 * Builds the PriviNix anchor view model for a ViewModelProvider from the contract passed in, the
 * data center and the live room's current room.
 */
package app.ktv.conflict

import app.live.room.LiveRoomViewModel
import app.event3.findViewModel
import app.privinix.anchor.PriviNixAnchorViewModel
import app.privinix.anchor.KtvAnchorContract

/**
 * Factory for PriviNixAnchorViewModel, which also needs the KtvAnchorContract given here.
 */
class ChallengeViewModelFactory(

    val dataCenter: com.bytedance.ies.sdk.widgets.DataCenter,
    val vm: KtvAnchorContract

) : androidx.lifecycle.ViewModelProvider.Factory {


    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(PriviNixAnchorViewModel::class.java)) {
            // If no live room view model is found, control falls through to the exception below,
            // even for a matching class.
            val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            if (liveRoomViewModel != null) {
                return PriviNixAnchorViewModel(
                    vm,
                    liveRoomViewModel.currentRoom.value,
                    dataCenter
                ) as T
            }
        }

        throw java.lang.IllegalArgumentException("unknown model $modelClass")
    }
}
