/*
 * Adapts a Kotlin lambda to View.OnClickListener, forwarding each clicked view.
 */
package app.live.broadcast.toolbar

import android.view.View

class ActionClickListener(val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
