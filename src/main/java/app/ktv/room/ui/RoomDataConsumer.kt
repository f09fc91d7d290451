/*
 * Receives an optional room presenter, stores it on the room view and registers that view as
 * lifecycle owner for the presenter's transition, progress, lyrics and live-data streams.
 * Live-data observers get this consumer as holder, so they can reach the view.
 */
package app.ktv.room.ui

import androidx.lifecycle.Observer
import app.event.value.Option2
import app.event.value.getOrNull
import app.ktv.challenge.view.KtvRoomPresenter
import io.reactivex.functions.Consumer

internal class RoomDataConsumer(val fragment: KtvSingRoomView) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        // The argument must be an Option2; anything else fails this cast.
        val get = arg as Option2<KtvRoomPresenter>
        run {
            // An empty option sets the controller to null, so the safe calls below skip every
            // registration.
            fragment.ktvController = get.getOrNull()
            fragment.ktvController?.observeTransition(fragment, LyricsChangedObserver(HandleStateFunction(fragment)))
            fragment.ktvController?.observeProgress(fragment, HandleProgressFunction(fragment))
            fragment.ktvController?.observeLyricsInfo(fragment, LyricsChangeFunction(fragment))
            fragment.ktvController?.hotScoreLiveData?.observe(fragment, SingHotRankObserver<Int>(holder = this))
            fragment.ktvController?.messageLiveData?.observe(fragment, SingHotDataObserver<Any?>(holder = this))
            fragment.ktvController?.songRankLiveData?.observe(fragment, ChangeEventObserver<Any?>(holder = this))
            fragment.ktvController?.followLiveData?.observe(fragment, SingEndedFeedbackObserver<Boolean>(holder = this))
            // The challenge reads its status again whenever the room's sing flow moves.
            fragment.ktvController?.observeTransition(fragment, Observer<Any> { fragment.challengeViewModel.onStateChanged(it) })
        }
    }

}
