package common.ui.view.ext

import android.view.View

/**
 * Shows or hides a view: gone hides it (GONE), else it is shown (VISIBLE).
 */
object BidPanel {
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }
}
