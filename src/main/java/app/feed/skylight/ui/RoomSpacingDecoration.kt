/*
 * Adds a 12dp gap to the right of every list item except the last, so cards are spaced apart with
 * no trailing space at the end of the list.
 */
package app.feed.skylight.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 分割线
 */
class RoomSpacingDecoration : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val patch =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    outRect,
                    view,
                    parent,
                    state
                ),
                this,
                changeQuickRedirect,
                false,
                134034
            )
        if (patch.isSupported) return
        // A view being removed can report NO_POSITION (-1). That value equals itemCount - 1 only
        // when the count is 0; otherwise such a view gets the 12dp gap.
        val itemPosition = parent.getChildAdapterPosition(view)
        // For example, with 5 items, position 4 gets 0 and positions 0 to 3 get 12dp; only the
        // right side is set, and the other sides keep what outRect already held.
        if (itemPosition == state.itemCount - 1) {
            outRect.right = 0
        } else {
            outRect.right = DisplayUtils.dpToPx(12).toInt()
        }
    }
}
