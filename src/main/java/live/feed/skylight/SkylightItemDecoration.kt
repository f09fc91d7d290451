/*
 * Spaces skylight items with an 8dp gap on the left of each item except the first, and zero on the
 * other sides. When PatchProxy reports isSupported, outRect is left as passed in.
 */
package live.feed.skylight

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

/**
 * 天窗item的边距
 */
class SkylightItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (PatchProxy.proxy( arrayOf(outRect, view, parent, state),
                this,
                changeQuickRedirect,
                false,
                58622).isSupported
        ) {
            return
        }
        outRect.left = ScreenUtils2.dpToPxInt(8f)
        outRect.top = 0
        outRect.bottom = 0
        outRect.right = 0
        // Position 0 loses its left gap, so items at 0, 1 and 2 get left offsets of 0, 8dp and
        // 8dp.
        if (parent.getChildPosition(view) == 0) {
            outRect.left = 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
