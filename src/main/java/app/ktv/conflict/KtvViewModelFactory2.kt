/*
 * Builds KtvRoomDialogViewModel for a ViewModelProvider, injecting the given MusicPanel and
 * DataCenter plus the current room from LiveRoomViewModel.
 */
package app.ktv.conflict

import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.musicpanel.MusicPanel
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KtvViewModelFactory2(
    val dataCenter: DataCenter,
    val vm: MusicPanel,
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {


        // isAssignableFrom also serves requests for a supertype of the dialog model.
        if (modelClass.isAssignableFrom(KtvRoomDialogViewModel::class.java)) {
            val roomViewModel = LiveRoomViewModel.getOrCreate()
            if (roomViewModel != null) {
                return KtvRoomDialogViewModel(
                    viewModel = vm,
                    room = roomViewModel.currentRoom.value,
                    dataCenter = dataCenter
                ) as T
            }
        }
        // Reached for any other class or when no room view model is available.
        throw IllegalArgumentException("unknown model $modelClass")
    }
}
