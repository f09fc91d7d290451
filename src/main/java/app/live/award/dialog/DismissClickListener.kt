/*
 * Cancels the dialog on click, running its cancel callback and close log.
 */
package app.live.award.dialog

import android.view.View

class DismissClickListener(
    private val dialog: AwardDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
