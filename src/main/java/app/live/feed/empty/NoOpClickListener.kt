/*
 * Singleton click listener whose onClick does nothing.
 */
package app.live.feed.empty

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
