/*
 * Wraps a two-status state machine that starts in ReadyStatus. A ResetAction moves it to
 * RunningStatus with StartState, and a StopAction moves it back to ReadyStatus with StopState. The
 * transition listener turns those player states into controller.start() and
 * controller.stop(force).
 */
package app.message.http

import app.common.util.StateMachine

internal class PlaybackStateMachine(
    private val controller: PlaybackController
) {
    private val stateMachine =
        StateMachine.create<ControllerStatus, ControllerAction, PlayerState> {
            initialState(ReadyStatus)

            state<RunningStatus> {
                on<StopAction> { transitionTo(ReadyStatus, StopState) }
            }

            state<ReadyStatus> {
                on<ResetAction> { transitionTo(RunningStatus, StartState) }
            }

            onTransition {
                when (it) {
                    is StateMachine.StateEvent.PlayerStateChange<*, *, *> -> {
                        when (it.toState) {
                            StartState -> controller.start()
                            StopState -> {
                                val action = it.event
                                // The force flag is read from the StopAction that caused this
                                // transition.
                                if (action is StopAction) {
                                    controller.stop(action.force)
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }

    fun dispatch(action: ControllerAction) {
        stateMachine.transition(action)
    }

    fun reset() {
        // Resetting only from ReadyStatus keeps repeated resets while running from starting the
        // controller again.
        if (stateMachine.state == ReadyStatus) {
            dispatch(ResetAction)
        }
    }

    fun requestStop(force: Boolean) {
        dispatch(StopAction(force))
    }
}
