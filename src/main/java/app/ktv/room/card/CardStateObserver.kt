/*
 * LiveData observer that forwards each lyrics state-machine transition to the card's next-song
 * hint. Any value that is not a Valid transition, including null, makes the cast throw.
 */
package app.ktv.room.card

import androidx.lifecycle.Observer
import app.common.util.StateMachine
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig

internal class CardStateObserver<T>(private val cardView: KtvRoomCardView) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        cardView.showNextSongHint(state as StateMachine.Transition.Valid<KtvRoomLyricsStateMachineConfig.State, *, *>)
    }
}
