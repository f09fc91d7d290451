/*
 * Click listener that dismisses the given ActionSheetFragment on any click.
 */
package app.live.broadcast.toolbar

import android.view.View

class DismissClickListener2(private val dialog: ActionSheetFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
