/*
 * Ends the countdown: stops ticking, marks status not_start, and resets, so listeners get onReset
 * and then onFinish.
 */
package app.live.vs.toolbar

object ResetAction : Function0<Unit> {
    override fun invoke() {
        CountdownManager.tickDisposable?.dispose()
        CountdownManager.status = "not_start"
        CountdownManager.reset()
        CountdownManager.listeners.forEach { listener ->
            listener.onFinish()
        }
    }

}
