/*
 * Receives the one-second ticks delivered by CallbackTimer.
 */
package app.live.sytato.report

interface TimerCallback {
    fun onTick(i: Int)
}
