/*
 * A click listener that closes the given MoreDialog when tapped.
 */
package live.vs.dialog

import android.view.View

class DismissClickListener(private val dialog: MoreDialog) : View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
