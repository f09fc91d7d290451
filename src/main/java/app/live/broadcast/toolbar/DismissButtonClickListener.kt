/*
 * Dismisses the host action sheet's dialog on click, if present.
 */
package app.live.broadcast.toolbar

import android.view.View

class DismissButtonClickListener(
    val host: ActionSheetFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        host.dialog?.dismiss()
    }
}
