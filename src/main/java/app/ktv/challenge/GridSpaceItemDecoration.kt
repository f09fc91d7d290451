/*
 * RecyclerView decoration that adds a top offset of topSpacing pixels to every item at or after
 * startPosition, while earlier items get no offset.
 */
package app.ktv.challenge

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GridSpaceItemDecoration(private var startPosition: Int, private var topSpacing: Int) : RecyclerView.ItemDecoration() {

    private val TAG = "GridSpaceItemDecoration"

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 78130).isSupported) {
            return
        }

        // A view without an adapter position yields -1 here, so with a non-negative start it gets
        // no spacing. For example, start 3 and spacing 8 give items 0 to 2 a top of 0 and item 3
        // onward a top of 8.
        if (parent.getChildAdapterPosition(view) >= startPosition) {
            outRect.top = topSpacing
        }
    }


    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
