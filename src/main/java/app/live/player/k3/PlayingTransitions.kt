/*
 * Defines how the state machine reacts to events while in State.Playing: each handler either stays
 * put via dontTransition, optionally passing a PlayerState effect, or moves to a new State paired
 * with its PlayerState.
 */
package app.live.player.k3

import app.common.util.StateMachine
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdk.player.State

/**
 * Playing状态转换：
 * -> Playing：正常
 * -> Paused：Pause
 * -> Playing(on): Mute
 * -> Playing(off): UnMute
 * -> Background：Background
 */
class PlayingTransitions(private val stateMachine: LivePlayerStateMachine) : (StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Playing>) -> Unit {
    override fun invoke(scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Playing>) {
        with(scope) {
            scope.on<Event.Start> {
                // Stays in Playing and republishes the effect, muted only when the session reports
                // fullscreen; a null session counts as not fullscreen.
                dontTransition(PlayerState.Playing(muted = stateMachine.host.sessionInfo?.isFullScreen == true))
            }
            scope.on<Event.Pause> {
                transitionTo(State.Paused, PlayerState.Idle())
            }
            scope.on<Event.Mute> {
                // A repeated Mute is ignored, so only an unmuted-to-muted change produces a new
                // state.
                if (muted) {
                    dontTransition()
                } else {
                    transitionTo(State.Playing(muted = true), PlayerState.Playing(muted = true))
                }
            }
            scope.on<Event.UnMute> {
                if (!muted) {
                    dontTransition()
                } else {
                    transitionTo(State.Playing(muted = false), PlayerState.Playing(muted = false))
                }
            }
            scope.on<Event.Background> {
                val byConfig = PlayerManager.playerConfig.fixBackgroundMute
                // With fixBackgroundMute on, mute follows fullscreen (a null session gives false);
                // otherwise the current muted flag carries over, e.g. config off and muted false
                // gives Background(false).
                val bgMute = if (byConfig) stateMachine.host.sessionInfo?.isFullScreen ?: false else muted
                transitionTo(State.Background(bgMute), PlayerState.Background(bgMute))
            }
            scope.on<Event.ChangeRenderView> {
                dontTransition(PlayerState.Paused())
            }
            // Reset and stop/release handlers are shared stateMachine extensions, hence the with
            // blocks.
            with(stateMachine) { scope.onReset() }
            with(stateMachine) { scope.onStopAndRelease() }
        }
    }
}
