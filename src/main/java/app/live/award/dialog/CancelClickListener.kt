/*
 * Cancels the given dialog on click, which runs its cancel listener.
 */
package app.live.award.dialog

import android.view.View

class CancelClickListener(
    private val dialog: AwardDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
