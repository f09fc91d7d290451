/*
 * Builds the lyrics state machine of a KTV room, which moves a song through Idle, Preparing,
 * Singing, Paused, SingEnd, Stopped and Closed as events arrive. Each event leads to the same
 * state whatever the current one, except the preview events, which depend on it. Entered states go
 * to onStateEnter and transitions go to the listener given at creation.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel

import app.common.util.StateMachine
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei

object KtvRoomLyricsStateMachineConfig {

    /**
     * Play and Pause take the song for the new state from here, so the position and its song
     * always arrive together.
     */
    class Progress(val currentMusic: AccompanimentSong, val position: Long)

    abstract class State {
        /**
         * Null for Idle, Stopped and Closed, which carry no song; the other states override it.
         */
        open val currentMusic: AccompanimentSong?
            get() = null

        object Idle : State()

        data class Preparing(override val currentMusic: AccompanimentSong) : State()

        data class Paused(override val currentMusic: AccompanimentSong, val progress: Progress) : State()

        data class Singing(
            override val currentMusic: AccompanimentSong,
            val progress: Progress,
            val seiData: KtvSei?
        ) : State()

        data class SingEnd(override val currentMusic: AccompanimentSong) : State()

        object Stopped : State()

        object Closed : State()
    }

    sealed class Event {
        object Reset : Event()

        class Prepare(val currentMusic: AccompanimentSong) : Event()

        class Play(val progress: Progress, val seiData: KtvSei?) : Event()

        class Pause(val progress: Progress) : Event()

        class End(val currentMusic: AccompanimentSong) : Event()

        object Stop : Event()

        object Close : Event()

        sealed class Preview : Event() {
            object Show : Preview()

            object Hide : Preview()

            class NextSong(val currentMusic: AccompanimentSong) : Preview()
        }
    }

    sealed class SideEffect {
        object ClearAll : SideEffect()
    }

    /**
     * Starts from Idle, while createForSinger lets the caller choose the start state.
     */
    @JvmStatic
    fun create(
        listener: (StateMachine.Transition<State, Event, SideEffect>) -> Unit,
        onStateEnter: (State) -> Unit
    ): StateMachine<State, Event, SideEffect> = createForSinger(listener, State.Idle, onStateEnter)

    @JvmStatic
    fun createForSinger(
        listener: (StateMachine.Transition<State, Event, SideEffect>) -> Unit,
        initial: State,
        onStateEnter: (State) -> Unit
    ): StateMachine<State, Event, SideEffect> = StateMachine.create {
        initialState(initial)
        state<State> {
            // Declared on the base type State, so these handlers apply in every state.
            onEnter { onStateEnter(this) }
            on<Event.Reset> { transitionTo(State.Idle) }
            on<Event.Close> { transitionTo(State.Closed, SideEffect.ClearAll) }
            on<Event.Prepare> { transitionTo(State.Preparing(it.currentMusic)) }
            on<Event.Play> { transitionTo(State.Singing(it.progress.currentMusic, it.progress, it.seiData)) }
            on<Event.Pause> { transitionTo(State.Paused(it.progress.currentMusic, it.progress)) }
            on<Event.End> { transitionTo(State.SingEnd(it.currentMusic)) }
            on<Event.Stop> { transitionTo(State.Stopped) }
            on<Event.Preview.NextSong> {
                // A preview of the next song never interrupts a song that is singing or paused;
                // from any other state, for example SingEnd, it prepares the previewed song.
                if (this is State.Singing || this is State.Paused) dontTransition() else transitionTo(State.Preparing(it.currentMusic))
            }
            on<Event.Preview.Hide> {
                // Hiding the preview only undoes a preparation, taking Preparing back to Idle; in
                // any other state it is ignored.
                if (this is State.Preparing) transitionTo(State.Idle) else dontTransition()
            }
            on<Event.Preview.Show> { dontTransition() }
        }
        onTransition(listener)
    }
}
