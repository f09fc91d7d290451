/*
 * Lets implementers switch a touch-speed check on or off and set its minimum speed.
 */
package app.live.hybrid3

interface TouchSpeedCheckable {
    fun setEnableTouchEventSpeedCheck(enable: Boolean, minSpeed: Float)
}
