/*
 * Adapts a no-argument action to View.OnClickListener, ignoring the clicked view.
 */
package app.live.ktv.guest

import android.view.View

class ViewClickListener(
    private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        action()
    }
}
