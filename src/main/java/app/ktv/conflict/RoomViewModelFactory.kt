/*
 * Creates the KTV challenge view model for a ViewModelProvider, passing it the room given at
 * construction. Any other class ends in an IllegalArgumentException.
 */
package app.ktv.conflict

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.ktv.challenge3.KtvChallengeViewModel

class RoomViewModelFactory (

    val room: Room

) : androidx.lifecycle.ViewModelProvider.Factory {

    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(KtvChallengeViewModel::class.java)) return KtvChallengeViewModel(
            room
        ) as T

        throw IllegalArgumentException("unknown model $modelClass")
    }


}
