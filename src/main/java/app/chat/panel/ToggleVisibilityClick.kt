/*
 * Click listener flipping the target between VISIBLE and GONE; INVISIBLE counts as hidden and
 * becomes VISIBLE.
 */
package app.chat.panel

import android.view.View
import android.widget.LinearLayout

class ToggleVisibilityClick(
    private val target: LinearLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.visibility = if (target.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
