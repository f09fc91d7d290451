/*
 * A grid layout manager whose smooth scrolls stop with the target item at the top of the list, at
 * a speed tied to screen density. smoothScrollToPosition builds a new SmoothScrollerWithContext on
 * every call. The inner scroller asks the outer manager's computeScrollVectorForPosition for the
 * direction and snaps vertically to the start.
 */
package com.bytedance.android.livesdk.ktvimpl.base.artist.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

// 平滑滚动时将目标项对齐到顶部的GridLayoutManager
class ScrollTopLayoutManager(val context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(view, state, position),
                this,
                changeQuickRedirect,
                false,
                73175
            ).isSupported
        ) return
        // A new scroller is built for each call; startSmoothScroll stops any smooth scroll already
        // running before this one starts.
        val smoothScroller = SmoothScrollerWithContext(context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class SmoothScrollerWithContext(context: Context) : LinearSmoothScroller(context) {

        /**
         * Outside the PatchProxy case, the enclosing GridLayoutManager gives the direction toward
         * targetPosition.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(targetPosition),
                this,
                changeQuickRedirect,
                false,
                73174
            )
            return if (result.isSupported) {
                result.result as PointF?
            } else this@ScrollTopLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START lines the target's top up with the list's top, rather than only
            // scrolling until it is visible.
            return SNAP_TO_START
        }

        // 控制平滑滚动的速度
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(displayMetrics),
                this,
                changeQuickRedirect,
                false,
                73173
            )
            // The speed is 20 / densityDpi ms per pixel. At 480 dpi that is about 0.042 ms, so
            // scrolling 1000 px takes about 42 ms.
            return if (result.isSupported) {
                (result.result as Float).toFloat()
            } else 20f / (displayMetrics.densityDpi.toFloat())
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
