/*
 * Adds a 12dp right gap after every item in the panel's list except the last one, whose position
 * is the presenter's itemCount minus one.
 */
package app.live.relevant.vs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.dpToPxInt

class LinkedRoomItemDecoration(
    private val panel: LinkedRoomPanel
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != panel.presenter.itemCount - 1) {
            outRect.right = 12.dpToPxInt()
        }
    }
}
