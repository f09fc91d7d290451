/*
 * Closes the given BeautifyDialog whenever the view it is attached to is clicked.
 */
package app.live.areafilter

import android.view.View

class BeautifyDismissListener (private val dialog : BeautifyDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
