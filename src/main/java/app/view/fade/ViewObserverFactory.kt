/*
 * Turns landscape status updates into horizontal slides: one observer moves a single ViewPosition
 * to x 0 when status.show is true and to status.distance otherwise, while the clear-screen
 * observer hands the distance to ElementRegistry. Both ignore null statuses.
 */
package app.view.fade

import app.ui.viewproxy.ViewPosition
import g.a.a.a.v4.landscape.LandscapeStatusViewModel.Status
import androidx.lifecycle.Observer as y_2
import live.util2.LiveUtils
import app.clearscreen.ElementRegistry

object ViewObserverFactory {
    fun createObserver(viewProxy: ViewPosition): y_2<Status> {
        return ViewObserver(viewProxy)
    }

    /**
     * Used under clear-screen optimisation: landscape status slides the views registered in
     * ElementRegistry instead of one view position.
     */
    fun createClearScreenObserver(): y_2<Status> {
        return y_2<Status> { status ->
            if (status != null) {
                // Passes the negated show flag, so a status with show=false arrives as true.
                ElementRegistry.fadeViews(status.distance, !status.show)
            }
        }
    }

    private class ViewObserver(private val viewPosition: ViewPosition) : y_2<Status> {
        override fun onChanged(status: Status?) {
            if (status != null) {
                if (status.show) {
                    show()
                } else {
                    hide(status.distance)
                }
            }
        }

        private fun show() {
            // If getAnimate returns null, the safe calls skip the animation entirely.
            viewPosition.getAnimate()?.x(0f)?.setDuration(SHOW_DURATION)?.let { LiveUtils.setSmoothInterpolator(it) }?.start()
        }

        private fun hide(distance: Float) {
            // Hiding reuses the show duration.
            viewPosition.getAnimate()?.x(distance)?.setDuration(SHOW_DURATION)?.let { LiveUtils.setSmoothInterpolator(it) }?.start()
        }

        companion object {
            private const val SHOW_DURATION: Long = 200
        }
    }
}
