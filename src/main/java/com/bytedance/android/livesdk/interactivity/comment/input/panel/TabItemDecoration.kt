/*
 * Spaces the screen chat tabs: the first tab gets a left inset of 92dp in the non-expanded layout
 * or 16dp when expanded, the last tab gets 8dp left and 16dp right, and each other tab gets 8dp
 * left.
 */
package com.bytedance.android.livesdk.interactivity.comment.input.panel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import panel.bridge.BasePanelBridge
import app.common.util.ScreenUtils2

class TabItemDecoration(private val panelBridge: BasePanelBridge) : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 68548).isSupported) {
            return
        }
        // Index of the last item, so with 5 items it is 4. With a single item, position 0 takes
        // the first branch, and that lone tab gets no right inset.
        val itemCount = state.getItemCount() - 1
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition == 0) {
            outRect.left = ScreenUtils2.dpToPxInt(if (!panelBridge.isExpanded()) 92.0f else 16.0f)
        } else if (parent.getChildAdapterPosition(view) == itemCount) {
            outRect.left = ScreenUtils2.dpToPxInt(8.0f)
            outRect.right = ScreenUtils2.dpToPxInt(16.0f)
        } else {
            outRect.left = ScreenUtils2.dpToPxInt(8.0f)
        }
    }
}
