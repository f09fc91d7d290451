/*
 * Closes the given QualityDialog on any click, ignoring the clicked view.
 */
package app.live.interaction

import android.view.View

class DismissClickListener2(private val dialog: QualityDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
