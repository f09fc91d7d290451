/*
 * On click, closes the host's dialog unless that dialog is null.
 */
package app.live.broadcast.toolbar

import android.view.View

class DismissClickListener(val host: ActionSheetFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.dialog?.dismiss()
    }
}
