/*
 * Lets one click through, then ignores further clicks until a runnable posted on the view after
 * intervalMillis sets ready back to true.
 */
package app.ui.util

import android.view.View

class DebouncedClickListener(
    @JvmField val onClickMethod: (View) -> Unit,
    @JvmField val intervalMillis: Long
) : View.OnClickListener {

    @JvmField
    var ready = true

    // Re-enables clicks once the interval has passed
    @JvmField
    val resetRunnable = Runnable { ready = true }

    override fun onClick(v:  View?) {
        if (v == null || !ready) return

        // The flag is cleared before the callback runs, so a click fired from inside onClickMethod
        // is also dropped.
        ready = false
        v.postDelayed(resetRunnable, intervalMillis)

        onClickMethod(v)
    }
}
