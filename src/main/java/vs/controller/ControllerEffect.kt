/*
 * Side effects a transition emits, mapped to controller start or stop.
 */
package vs.controller

sealed class ControllerEffect {
    object StartEffect : ControllerEffect()

    object StopEffect : ControllerEffect()
}
