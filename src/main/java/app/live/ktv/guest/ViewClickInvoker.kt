/*
 * Wraps a no-argument lambda as a click listener; the clicked view is ignored.
 */
package app.live.ktv.guest

import android.view.View

class ViewClickInvoker(private val f: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        f.invoke()
    }
}
