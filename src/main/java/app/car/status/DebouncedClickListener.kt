/*
 * Runs a click action only when ViewDebouncer finds the click not too soon after the view's last
 * accepted click.
 */
package app.car.status

import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ViewDebouncer.isRapidClickWithin(view, intervalMillis)) {
            return
        }
        action(view)
    }
}
