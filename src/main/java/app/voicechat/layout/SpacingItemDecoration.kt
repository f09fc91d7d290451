/*
 * Opens gaps between chosen items by adding a 6 dp offset based on adapter position.
 */
package app.voicechat.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2

/**
 * 间距装饰
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Items 1 and 5 get 6 dp on the right, and items 2 and 6 get it on the left. All other
        // positions get no offset, including -1 for a view with no adapter position.
        when (parent.getChildAdapterPosition(view)) {
            1, 5 -> {
                outRect.right = ScreenUtils2.dpToPxInt(6f)
            }
            2, 6 -> {
                outRect.left = ScreenUtils2.dpToPxInt(6f)
            }
        }
    }
}
