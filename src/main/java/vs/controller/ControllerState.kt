/*
 * The two states the playback machine moves between: running or stopped.
 */
package vs.controller

sealed class ControllerState {
    object RunningState : ControllerState()

    object StoppedState : ControllerState()
}
