/*
 * Drives a live stream player through a state machine with Preparing, Playing, Background, Paused,
 * Stopped and Released states. Callers push events through sendEvent, which runs the machine's
 * transition. When a transition happens, the onTransition hook passes its side effect, a
 * PlayerState, to the handler object built for that kind of state. Most states get their
 * transition tables from builder classes that receive this instance, while Released is defined
 * inline. sendEvent also adds or removes a process-lifecycle observer around the Background state
 * when the background-optimize setting is on, logs each change through host.logger and notifies
 * stateListener.
 */
package com.bytedance.android.livesdk.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.util.StateMachine
import app.common.util.StateMachine.StateEvent
import app.live.player.k3.BackgroundStateBuilder
import app.live.player.k3.PausedStateBuilder
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import app.live.player.k3.PlayingTransitions
import app.live.player.k3.PreparingTransitions
import app.live.player.k3.ReleaseHandler
import app.live.player.k3.PrepareResetHandler
import app.live.player.k3.StateListener
import app.live.player.k3.StopHandler
import app.live.player.k3.StoppedStateConfigurator
import app.live.player.state.BindRenderViewStateHandler
import app.live.player.state.DynamicSrController
import app.live.player.state.HandlerContext
import app.live.player.state.NetworkStopHandler
import app.live.player.state.ReleasedStateHolder
import app.live.player.state.StateHandlerHolder
import app.live.player.state.StoppedStateHolder
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.room.core.LiveRoomConfig

class LivePlayerStateMachine(val host: PlayerHost) {
    /**
     * bindRenderViewHandler is built first because stateHolder takes it as a constructor argument,
     * and all handlers are created before stateMachine so the onTransition hook can reach them.
     */
    private val bindRenderViewHandler = BindRenderViewStateHandler(host, this)
    private val stateHolder = StateHandlerHolder(host, this, bindRenderViewHandler)
    private val dynamicSrController = DynamicSrController(host, this)
    private val networkStopHandler = NetworkStopHandler(host, this)
    private val handlerContext = HandlerContext(host)
    private val stoppedStateHolder = StoppedStateHolder(host)
    private val releasedStateHolder = ReleasedStateHolder(host)

    /** A stream request waiting for the machine; the client clears it when it is created. */
    var pendingRequest: LiveRoomConfig? = null

    /**
     * The machine is built eagerly at construction and starts in Preparing with that class's
     * default arguments.
     */
    val stateMachine = StateMachine.create<State, Event, PlayerState> {
        initialState(State.Preparing())
        state<State.Preparing>(PreparingTransitions(this@LivePlayerStateMachine))
        state<State.Playing>(PlayingTransitions(this@LivePlayerStateMachine))
        state<State.Background>(BackgroundStateBuilder(this@LivePlayerStateMachine))
        state<State.Paused>(PausedStateBuilder(this@LivePlayerStateMachine))
        state<State.Stopped>(StoppedStateConfigurator(this@LivePlayerStateMachine))
        // Released registers only two exits here, both back to Preparing: RenderViewBound keeps
        // only the render view flag set, and Reset clears every flag and emits a Preparing effect
        // whose fifth argument is true.
        state<State.Released> {
            on<Event.Prepare.RenderViewBound> {
                val newData = State.Preparing(true, false, false, false)
                // Through effectFor, this side effect is PlayerState.Preparing(true, false, false,
                // false).
                transitionTo(newData, newData.effectFor())
            }
            on<Event.Prepare.Reset> {
                transitionTo(
                    State.Preparing(false, false, false, false),
                    PlayerState.Preparing(false, false, false, false, true)
                )
            }
        }

        onTransition {
            // hand the side effect of a valid transition to the handler of its state
            val stateEvent = it as? StateEvent.PlayerStateChange<State, Event, PlayerState> ?: return@onTransition
            val playerState = stateEvent.sideEffect ?: return@onTransition
            val event = (it as? StateEvent.PlayerStateChange<State, Event, PlayerState>)?.event ?: return@onTransition
            // Each PlayerState subtype goes to exactly one handler: Error goes to
            // stoppedStateHolder and Idle goes to bindRenderViewHandler.
            when (playerState) {
                is PlayerState.Preparing -> {
                    // activity is set only for a PreCreateSurface event; for any other event that
                    // leads into Preparing it is overwritten with null.
                    playerState.activity = (event as? Event.Prepare.PreCreateSurface)?.activity
                    stateHolder.handlePreparing(playerState)
                }
                is PlayerState.Playing -> dynamicSrController.handlePlaying(playerState)
                is PlayerState.Background -> networkStopHandler.handleBackground(playerState)
                is PlayerState.Paused -> handlerContext.handlePaused(playerState)
                is PlayerState.Error -> stoppedStateHolder.handleStopped(playerState)
                is PlayerState.Released -> {
                    releasedStateHolder.handleReleased(playerState)
                }
                is PlayerState.Idle -> bindRenderViewHandler.handle(playerState)
            }
        }
    }
    var stateListener: StateListener? = null

    /**
     * Copies the four Preparing flags, in the same order, into the PlayerState.Preparing side
     * effect, so the handler sees the state's progress.
     */
    internal fun State.Preparing.effectFor(): PlayerState {
        return PlayerState.Preparing(
            renderViewBound,
            surfaceReady,
            playerPrepared,
            firstFrame
        )
    }

    // registers the reset transition on the given state
    internal fun <S : State> StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<S>.onReset() {
        // The scope is cast to StateScope<State> so one handler type can serve the scope of any
        // state type S.
        on<Event.Prepare.Reset>(PrepareResetHandler(this as StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State>))
    }

    // registers the stop and release transitions on the given state
    internal fun <S : State> StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<S>.onStopAndRelease() {
        on<Event.Stop>(StopHandler(this as StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State>))
        on<Event.Release>(ReleaseHandler(this as StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State>))
    }

    /**
     * Reads the machine's current state object; sendEvent compares it with the transition target
     * to detect a change.
     */
    fun currentState(): State = stateMachine.state

    /**
     * Lazy, so the observer is created only the first time a Background transition registers it;
     * the same instance is later removed.
     */
    private val applicationBackgroundObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onBackground() {
                // The process ON_STOP can arrive after the machine has left Background, so the 4G
                // stop is tried only while still in Background.
                if (currentState() is State.Background) {
                    networkStopHandler.tryStopPlayerIn4G()
                }
            }
        }
    }

    /**
     * Returns true whenever the transition yields a PlayerStateChange, even when the target equals
     * the current state; observer changes, logging and listener calls run only when the state
     * differs.
     */
    fun sendEvent(event: Event): Boolean {
        val curState = currentState()
        val result = stateMachine.transition(event).also {
            if (it is StateEvent.PlayerStateChange<State, Event, PlayerState> && it.toState != curState) {
                // observe app-backgrounded
                if (LiveConfigSettingKeys.LIVE_PLAYER_BACKGROUND_OPTIMIZE.value) {
                    if (it.toState is State.Background) {
                        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationBackgroundObserver)
                    }
                    // Removal happens only when leaving Background. For example, Playing to
                    // Background adds the observer and Background to Paused removes it.
                    if (curState is State.Background && it.toState !is State.Background) {
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(applicationBackgroundObserver)
                    }
                }

                fun logTransition(state: State) {
                    // Builds "receive <E> event, transition to <B> from <A>" with the event, new
                    // state and old state names.
                    val builder = StringBuilder("receive <")
                    builder.append(event.name)
                    builder.append("> event, ")
                    builder.append("transition to <")
                        .append(state.name)
                        .append("> from <")
                        .append(curState.name)
                        .append('>')

                    val msg = builder.toString()
                    host.logger?.logLifeCycle(
                        msg,
                        null,
                        false
                    )
                }
                logTransition(it.toState)

                // The listener is called after logging and only for changed states.
                stateListener?.onStateChanged(it.toState)
            }
        }

        return result is StateEvent.PlayerStateChange<State, Event, PlayerState>
    }
}
