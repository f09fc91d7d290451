/*
 * Immutable event carrying a start and an end integer value.
 */
package app.live.events

class IntPairEvent(val startValue: Int, val endValue: Int) {
}
