/*
 * A TimerTask that switches to the UI thread, clears the helper's timer references and shows the
 * pending view if it is a PageView.
 */
package bullet.popup

import bullet.model.PageView
import java.util.TimerTask

internal class DelayedShowTask(private val owner: DelayedShowHelper) : TimerTask() {
    /**
     * run is called on the Timer's background thread, so all view work is posted to the activity's
     * UI thread.
     */
    override fun run() {
        owner.activity.runOnUiThread {
            owner.timer = null
            owner.timerTask = null
            (owner.view as? PageView)?.show()
        }
    }
}
