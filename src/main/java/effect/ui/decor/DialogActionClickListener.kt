/*
 * Click handler that asks the fragment to show its confirmation dialog.
 */
package effect.ui.decor

import android.view.View

class DialogActionClickListener(
    private val fragment: BeautyControlFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showConfirmDialog()
    }
}
