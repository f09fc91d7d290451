/*
 * Publishes lyrics state and playback progress as LiveData. It keeps every observer it registers
 * so that release can detach them. A transition into Idle or Closed marks the lyrics Unavailable,
 * and each SEI posts its progress scaled by 1000.
 */
package app.ktv.challenge.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.util.StateMachine
import app.ktv.lyrics.LyricsParseState
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State

class LyricsSeiHandler {

    val lyricsLiveData = MutableLiveData<LyricsParseState>()

    val progressLiveData = MutableLiveData<Long>()

    private val lyricsObservers = mutableListOf<Observer<LyricsParseState>>()

    private val progressObservers = mutableListOf<Observer<Long>>()

    fun onTransition(transition: StateMachine.Transition.Valid<State, Event, SideEffect>) {
        // Any other target state leaves the current lyrics value unchanged.
        if (transition.toState is State.Idle || transition.toState is State.Closed) {
            // setValue delivers at once and must run on the main thread.
            lyricsLiveData.value = LyricsParseState.Unavailable
        }
    }

    fun handleSei(sei: KtvSei) {
        // postValue may be called from any thread. When several posts arrive before the main
        // thread runs, only the last value is delivered.
        progressLiveData.postValue((sei.progress * 1000).toLong())
    }

    /**
     * Each call adds a new observer, so calling it twice runs the handler twice per change until
     * release.
     */
    fun observeLyrics(owner: LifecycleOwner, handler: (LyricsParseState) -> Unit) {
        val observer = Observer<LyricsParseState> { handler(it) }
        lyricsObservers.add(observer)
        lyricsLiveData.observe(owner, observer)
    }

    fun observeProgress(owner: LifecycleOwner, handler: (Long) -> Unit) {
        val observer = Observer<Long> { handler(it) }
        progressObservers.add(observer)
        progressLiveData.observe(owner, observer)
    }

    /**
     * Only the observers are detached; the last lyrics and progress values stay in the LiveData.
     */
    fun release() {
        lyricsObservers.forEach { lyricsLiveData.removeObserver(it) }
        progressObservers.forEach { progressLiveData.removeObserver(it) }
        lyricsObservers.clear()
        progressObservers.clear()
    }
}
