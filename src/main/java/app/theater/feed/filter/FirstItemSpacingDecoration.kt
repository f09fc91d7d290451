/*
 * Adds a 16dp left inset to the item at adapter position 0 only, leaving every other item's
 * offsets untouched.
 */
package app.theater.feed.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.DisplayUtils

class FirstItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = DisplayUtils.dpToPxInt(16)
        }
    }
}
