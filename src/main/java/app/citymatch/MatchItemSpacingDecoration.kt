/*
 * RecyclerView decoration that leaves a 4dp gap to the right of each match-user item except the
 * last. It finds the last position from the fragment's matchUsersAdapter item count.
 */
package app.citymatch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchItemSpacingDecoration(private val fragment: CityMatchFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(outRect, view, parent, state),
            this,
            changeQuickRedirect,
            false,
            25644
        )
        if (proxyResult.isSupported) {
            return
        }
        val count = fragment.matchUsersAdapter.itemCount
        val position = parent.getChildAdapterPosition(view)
        // The count is read from the adapter on every call. With 5 items, positions 0 to 3 get the
        // gap and position 4 keeps outRect untouched.
        if (position != count - 1) {
            outRect.right = ScreenUtils2.dpToPxInt(4f)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
