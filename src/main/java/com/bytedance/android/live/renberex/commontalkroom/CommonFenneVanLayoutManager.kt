/*
 * Places RecyclerView children as seats over a play area, sizing and positioning each from a slot
 * layout config, with no scrolling. On each layout pass, attached views are scrapped. Then, for
 * each adapter position in turn, a view is fetched, resized from its matching slot, added,
 * measured and placed. Slots are filtered to those with isNeedUI and matched to adapter positions
 * by index. Each method first calls PatchProxy and skips its own body when the result reports a
 * supported patch.
 */
package com.bytedance.android.live.renberex.commontalkroom

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.link.event.BoundsHolder
import app.live.config.SlotLayoutConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommonFenneVanLayoutManager(
    val playViewParams: BoundsHolder.Bounds,
    var seatLayout: SlotLayoutConfig?
) : RecyclerView.LayoutManager() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16494)
        return if (patch.isSupported) {
            // A supported patch supplies the params in place of the WRAP_CONTENT default.
            patch.result as RecyclerView.LayoutParams
        } else {
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val patch = PatchProxy.proxy(arrayOf(recycler, state), this, changeQuickRedirect, false, 16493)
        if (patch.isSupported) {
            return
        }
        // With no items, views are removed and recycled rather than scrapped, so nothing is left
        // attached.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Scrapping first lets getViewForPosition hand these views back when positions are laid
        // out again below.
        detachAndScrapAttachedViews(recycler)
        performOnLayoutChildren(state, recycler)
    }

    private fun performOnLayoutChildren(
        state: RecyclerView.State,
        recycler: RecyclerView.Recycler
    ) {
        val patch = PatchProxy.proxy(arrayOf(state, recycler), this, changeQuickRedirect, false, 16497)
        if (patch.isSupported) {
            return
        }
        val itemCount = state.itemCount
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        for (p in 0 until itemCount) {

            val child = recycler.getViewForPosition(p)

            // Scaling before addView and measureChild means the measure pass reads the new width
            // and height.
            scaleItem(p, child)

            addView(child)

            measureChild(child, 0, 0)

            layoutItem(itemCount, p, child)
        }
    }

    // 按播放区域的尺寸比例缩放 seat
    private fun scaleItem(position: Int, view: View) {
        val patch = PatchProxy.proxy(arrayOf(position, view), this, changeQuickRedirect, false, 16496)
        if (patch.isSupported) {
            return
        }
        val slots = seatLayout?.slots ?: return
        // Position p maps to the p-th slot with isNeedUI set, so slots without it get no view. For
        // example, if scaledWidth yields 0.25 and playViewParams.right is 800, the width becomes
        // 200.
        val slot = slots.filter { it.isNeedUI }[position] ?: return
        view.layoutParams.width = (slot.scaledWidth(seatLayout?.canvas?.width) * playViewParams.right).toInt()
        view.layoutParams.height = (slot.scaledHeight(seatLayout?.canvas?.height) * playViewParams.bottom).toInt()
    }

    private fun layoutItem(itemCount: Int, position: Int, view: View) {
        val patch = PatchProxy.proxy(arrayOf(itemCount, position, view), this, changeQuickRedirect, false, 16495)
        if (patch.isSupported) {
            return
        }
        val slots = seatLayout?.slots ?: return
        val slot = slots.filter { it.isNeedUI }[position] ?: return
        // X is offset by playViewParams.left and y by playViewParams.top.
        val left = (slot.scaledX(seatLayout?.canvas?.width) * playViewParams.right + playViewParams.left).toInt()
        val top = (slot.scaledY(seatLayout?.canvas?.height) * playViewParams.bottom + playViewParams.top).toInt()
        // Decorated measured sizes are used so the box includes any item decoration insets.
        layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
    }

    /**
     * Every item is placed at a fixed slot position in one pass, so neither axis scrolls.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
