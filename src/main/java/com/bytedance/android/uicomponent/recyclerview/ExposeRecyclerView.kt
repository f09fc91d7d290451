/*
 * Reports, for each child of a RecyclerView with a LinearLayoutManager, whether more than half of
 * it is on screen, and passes the result to a ViewVisibilityListener. Setting the listener also
 * hooks scroll events, and each such event runs checkExposure. That check confirms the list itself
 * is shown, reads the first and last visible adapter positions, and calls notifyItemExposure for
 * each attached child. Every method of the class first offers its call to PatchProxy with its own
 * id, returns the patched result when one is supported, and otherwise runs its own body.
 */
package com.bytedance.android.uicomponent.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.ViewVisibilityListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExposeRecyclerView(context: Context, attr: AttributeSet?) : RecyclerView(context, attr) {

    private var exposeListener: ViewVisibilityListener? = null

    /**
     * Returns a two-element array holding the first and last visible adapter positions; either can
     * be RecyclerView.NO_POSITION (-1) when nothing is laid out.
     */
    fun findVisiblePositions(manager: LinearLayoutManager): IntArray {
        val result = PatchProxy.proxy(arrayOf<Any>(manager), this, changeQuickRedirect, false, 92741)
        if (result.isSupported) return result.result as IntArray
        var firstPosition = -1
        var lastPosition = -1
        firstPosition = manager.findFirstVisibleItemPosition()
        lastPosition = manager.findLastVisibleItemPosition()
        return intArrayOf(firstPosition, lastPosition)
    }

    /**
     * Fills rect with the view's on-screen bounds through getGlobalVisibleRect; when that returns
     * false, the view still counts as visible if any side of the rect came back nonzero.
     */
    fun isVisibleInRect(view: View, rect: Rect): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(view, rect), this, changeQuickRedirect, false, 92735)
        if (result.isSupported) return result.result as Boolean
        if (view.getGlobalVisibleRect(rect)) {
            return true
        }
        return rect.top != 0 || rect.bottom != 0 || rect.right != 0 || rect.left != 0;
    }

    /**
     * Applies the same visibility test to the RecyclerView itself.
     */
    private fun isRecyclerViewVisible(rect: Rect): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(rect), this, changeQuickRedirect, false, 92738)
        if (result.isSupported) return result.result as Boolean
        return isVisibleInRect(this, rect)
    }

    /**
     * Exposure needs more than half of the view's measured size along the list orientation: for a
     * 200px-tall item in a vertical list, a visible height of 120 passes and exactly 100 does not.
     * An orientation other than VERTICAL or HORIZONTAL never counts as exposed.
     */
    fun notifyItemExposure(view: View, position: Int, inVisibleRange: Boolean, orientation: Int) {
        if (PatchProxy.proxy(arrayOf(view, position, inVisibleRange, orientation) as Array<*>?, this, changeQuickRedirect, false, 92743).isSupported) return
        var exposed = false
        if (view.isShown && isVisibleInRect(view, Rect())) {
            val rect = Rect()
            isVisibleInRect(view, rect)
            val isVerticalCut =
                (orientation == RecyclerView.VERTICAL && rect.height() > view.measuredHeight / 2)
            val isHorizontalCut =
                (orientation == RecyclerView.HORIZONTAL && rect.width() > view.measuredWidth / 2)
            exposed = isVerticalCut || isHorizontalCut
        } else {
            // A view that is hidden or not visible by the check above is reported unexposed.
            exposed = false;
        }
        // The listener is told about every child on every check, exposed or not, so it sees
        // changes in both directions; the flag also requires the position to lie in the visible
        // range.
        exposeListener?.onViewChanged(
            view,
            exposed && view.isShown && inVisibleRange,
            position
        )
    }

    fun checkExposure() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 92737).isSupported) return
        if (isShown && isRecyclerViewVisible(Rect())) {
            var visiblePositions: IntArray? = null
            var orientation = -1
            val lm = layoutManager
            if (lm is LinearLayoutManager) {
                visiblePositions = findVisiblePositions(lm)
                orientation = lm.orientation
            }
            // Layout managers other than LinearLayoutManager leave visiblePositions null, so the
            // check ends without notifying anything.
            if (lm == null || visiblePositions == null || visiblePositions.size < 2) {
                return
            }
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view != null) {
                    val position = lm.getPosition(view)
                    // The range is inclusive: with visible positions 3 to 7, a child at 7 is in
                    // range and a child at 8 is not.
                    val inVisibleRange =
                        position >= visiblePositions[0] && position <= visiblePositions[1]
                    notifyItemExposure(view, position, inVisibleRange, orientation)
                }
            }
        }
    }

    /**
     * Stores the listener and adds a scroll listener; each call adds another scroll listener
     * alongside any registered earlier.
     */
    fun setRecyclerItemExposeListener(listener: ViewVisibilityListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 92742).isSupported) return
        this.exposeListener = listener
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy) as Array<*>?, this, changeQuickRedirect, false, 92734).isSupported) return
                super.onScrolled(recyclerView, dx, dy);
                checkExposure()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(arrayOf(recyclerView, newState) as Array<*>?, this, changeQuickRedirect, false, 92733).isSupported) return
                when (newState) {
                    // Idle, dragging and settling states all trigger a recheck, so exposure is
                    // refreshed when scrolling starts or stops even without movement.
                    RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        checkExposure()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Shared hook passed to each PatchProxy call; it starts as null.
         */
        @JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
