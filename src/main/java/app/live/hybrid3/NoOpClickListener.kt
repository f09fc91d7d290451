/*
 * A singleton click listener whose onClick ignores the view and does nothing.
 */
package app.live.hybrid3

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
