/*
 * Item decoration for the linker list that adds no spacing: getItemOffsets only calls the base,
 * which sets every offset to zero.
 */
package app.renberex.shortvideo.linker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinkerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
    }
}
