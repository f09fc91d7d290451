/*
 * Stops the countdown, resets its status and state, and then tells each listener it finished.
 */
package app.live.broadcast.toolbar

object ResetBroadcastPauseAction : () -> Unit {
    override fun invoke() {
        // Disposed first so that no tick runs after the reset.
        CountdownTimer.timerDisposable?.dispose()
        CountdownTimer.setStatus("not_start")
        CountdownTimer.reset()
        CountdownTimer.listeners.forEach { it.onFinish() }
    }
}
