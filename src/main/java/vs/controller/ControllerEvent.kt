/*
 * Machine inputs; a stop event carries the force flag.
 */
package vs.controller

sealed class ControllerEvent {

    object StartEvent : ControllerEvent()

    class StopEvent(val force: Boolean) : ControllerEvent()
}
