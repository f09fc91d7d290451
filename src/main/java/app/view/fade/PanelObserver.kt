package app.view.fade

import app.clearscreen.ElementRegistry
import g.a.a.a.v4.landscape.LandscapeStatusViewModel.Status
import androidx.lifecycle.Observer as y_2

/**
 * Passes the status distance on to the clean-screen manager.
 */
object PanelObserver : y_2<Status> {
    /**
     * Null statuses are dropped, leaving the manager untouched.
     */
    override fun onChanged(status: Status?) {
        if (status != null) {
            val distance = status.distance
            ElementRegistry.fadeViews(distance, true)
        }
    }
}
