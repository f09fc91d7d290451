/*
 * Click listener that does nothing, used for the remove dialog's cancel action.
 */
package app.live.welfare

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // do nothing.
    }
}
