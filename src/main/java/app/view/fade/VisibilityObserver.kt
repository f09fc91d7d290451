package app.view.fade

import app.clearscreen.ElementRegistry
import g.a.a.a.v4.landscape.LandscapeStatusViewModel.Status
import androidx.lifecycle.Observer as y_2

/**
 * Slides the registered views out by the status distance while the status is hidden,
 * and back to zero when it is shown.
 */
object VisibilityObserver : y_2<Status> {
    /**
     * A null status is ignored, so registered views keep their current offset.
     */
    override fun onChanged(status: Status?) {
        if (status != null) {
            val distance: Float = status.distance
            // The flag passed is true when the status is hidden.
            ElementRegistry.fadeViews(distance, !status.show)
        }
    }
}
