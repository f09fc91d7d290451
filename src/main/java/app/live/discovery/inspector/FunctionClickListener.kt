/*
 * Wraps a lambda as a click listener and discards its result.
 */
package app.live.discovery.inspector

import android.view.View

class FunctionClickListener(
    private val callback: (View) -> Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
