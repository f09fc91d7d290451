/*
 * Defines Preparing-state handling: each preparation step event rebuilds State.Preparing with one
 * of its four flags (renderViewBound, surfaceReady, playerPrepared, firstFrame) set to true and
 * the rest copied, then lets effectFor derive the effect from the combined flags. Start leaves for
 * Playing, and stop/release is shared.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdk.player.State

/**
 * Preparing状态转换：
 * -> Preparing：事件为中间步骤，不影响状态切换
 * -> Preparing(combine)：事件为中间步骤，影响状态切换
 * -> Playing：Start
 */
class PreparingTransitions(private val stateMachine: LivePlayerStateMachine) : (StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Preparing>) -> Unit {
    override fun invoke(scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Preparing>) {
        with(scope) {
            scope.on<Event.Prepare.Reset> {
                // Reset keeps the render-view and surface flags but clears playerPrepared and
                // firstFrame, passing true as the last effect argument.
                transitionTo(
                    State.Preparing(renderViewBound, surfaceReady, false, false),
                    PlayerState.Preparing(renderViewBound, surfaceReady, false, false, true)
                )
            }
            scope.on<Event.Prepare.PreCreateSurface> {
                // Pre-creating a surface changes no flags and only passes an effect with
                // preCreateSurface set.
                dontTransition(PlayerState.Preparing(preCreateSurface = true))
            }
            scope.on<Event.Prepare.RenderViewBound> {
                // Flags accumulate in any order, e.g. RenderViewBound after PlayerPrepared yields
                // Preparing(true, surfaceReady, true, firstFrame).
                val to = State.Preparing(true, surfaceReady, playerPrepared, firstFrame)
                transitionTo(to, with(stateMachine) { to.effectFor() })
            }
            scope.on<Event.Prepare.SurfaceReady> {
                val to = State.Preparing(renderViewBound, true, playerPrepared, firstFrame)
                transitionTo(to, with(stateMachine) { to.effectFor() })
            }
            scope.on<Event.Prepare.PlayerPrepared> {
                val to = State.Preparing(renderViewBound, surfaceReady, true, firstFrame)
                transitionTo(to, with(stateMachine) { to.effectFor() })
            }
            // Matches only the FirstFrame event instance itself
            scope.on(Event.Prepare.FirstFrame) {
                val to = State.Preparing(renderViewBound, surfaceReady, playerPrepared, true)
                transitionTo(to, with(stateMachine) { to.effectFor() })
            }
            // Start moves to Playing from any combination of flags, muted when the session reports
            // fullscreen.
            scope.on<Event.Start> {
                transitionTo(
                    State.Playing(),
                    PlayerState.Playing(stateMachine.host.sessionInfo?.isFullScreen == true)
                )
            }
            with(stateMachine) { scope.onStopAndRelease() }
        }
    }
}
