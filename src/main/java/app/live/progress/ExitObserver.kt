/*
 * When the observed value turns true, clears the at-latest flag unless the controller is pending,
 * signals showing the latest event, and reports the watch duration.
 */
package app.live.progress

import androidx.lifecycle.Observer

class ExitObserver<T>(val tracker: ProgressController) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            tracker.playerController?.takeUnless {
                it.isPending
            }?.let {
                it.atLatest2?.value = false
            }
            tracker.playerController?.showLatestEvent2?.send(true)
            tracker.reportDuration()
        }
    }
}
