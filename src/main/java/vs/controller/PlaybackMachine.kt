/*
 * Drives a Controller through a two-state machine that begins stopped. A start event moves it to
 * running and calls start. A stop event moves it back and calls stop. Callers feed events through
 * post or the two helpers.
 */
package vs.controller

import app.common.util.StateMachine

class PlaybackMachine(
    private val controller: Controller
) {

    private val machine = StateMachine.create<ControllerState, ControllerEvent, ControllerEffect> {
        initialState(ControllerState.StoppedState)

        state<ControllerState.RunningState> {
            on<ControllerEvent.StopEvent> {
                transitionTo(ControllerState.StoppedState, ControllerEffect.StopEffect)
            }
        }

        state<ControllerState.StoppedState> {
            on<ControllerEvent.StartEvent> {
                transitionTo(ControllerState.RunningState, ControllerEffect.StartEffect)
            }
        }

        onTransition { stateEvent ->
            if (stateEvent is StateMachine.StateEvent.PlayerStateChange) {
                when (stateEvent.sideEffect) {
                    ControllerEffect.StartEffect -> controller.start()
                    ControllerEffect.StopEffect -> {
                        (stateEvent.event as? ControllerEvent.StopEvent)?.let {
                            controller.stop(it.force)
                        }
                    }
                    null -> {}
                }
            }
        }
    }

    fun post(event: ControllerEvent) {
        machine.transition(event)
    }

    fun startIfStopped() {
        if (machine.state == ControllerState.StoppedState) {
            post(ControllerEvent.StartEvent)
        }
    }

    /**
     * Only RunningState handles StopEvent, so a stop posted while stopped has no handler here.
     */
    fun requestStop(force: Boolean) {
        post(ControllerEvent.StopEvent(force))
    }
}
