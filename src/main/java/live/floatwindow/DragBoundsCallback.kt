/*
 * Drives a ViewDragHelper for a DragRelativeLayout so that only its childView can be dragged and
 * the view stays inside the layout. ViewDragHelper calls tryCaptureView before a drag starts, the
 * clamp methods on each move, and onViewPositionChanged after each move. onViewPositionChanged
 * stores the clamped position as margins. The drag ranges come from measured sizes. Every method
 * asks PatchProxy first, and a supported result replaces the body.
 */
package live.floatwindow

import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import com.bytedance.android.livesdk.floatview.DragRelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DragBoundsCallback(private val layout: DragRelativeLayout) : ViewDragHelper.Callback() {

    override fun tryCaptureView(view: View, pointerId: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, pointerId), this, changeQuickRedirect, false, 60695)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Views are compared by identity, so only the exact childView instance can be captured;
        // any other child is ignored.
        return view === layout.childView
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(child, left, dx), this, changeQuickRedirect, false, 60701)
        if (result.isSupported) {
            return result.result as Int
        }
        // Keeps the left edge between 0 and layout width minus child width. With width 1080 and
        // child width 200, left 950 becomes 880 and left -30 becomes 0. The upper bound is tested
        // first, so a child wider than the layout gets that negative bound.
        return if (left > layout.width - child.width) {
            layout.width - child.width
        } else if (left < 0) {
            0
        } else {
            left
        }
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(child, top, dy), this, changeQuickRedirect, false, 60694)
        if (result.isSupported) {
            return result.result as Int
        }
        // Same clamp as the horizontal one, applied to the top edge with the layout and child
        // heights.
        return if (top > layout.height - child.height) {
            layout.height - child.height
        } else if (top < 0) {
            0
        } else {
            top
        }
    }

    override fun getViewHorizontalDragRange(child: View): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(child), this, changeQuickRedirect, false, 60697)
        if (result.isSupported) {
            return result.result as Int
        }
        // The ranges use measured sizes, while the clamps use laid-out sizes; a child as large as
        // the layout gives a range of 0.
        return layout.measuredWidth - child.measuredWidth
    }

    override fun getViewVerticalDragRange(child: View): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(child), this, changeQuickRedirect, false, 60698)
        if (result.isSupported) {
            return result.result as Int
        }
        return layout.measuredHeight - child.measuredHeight
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(changedView, left, top, dx, dy), this, changeQuickRedirect, false, 60696).isSupported) {
            return
        }
        // Right and bottom are the gaps left on the far sides. With measured width 1080, left 300
        // and child width 200, right is 580.
        val right = layout.measuredWidth - left - changedView.measuredWidth
        val bottom = layout.measuredHeight - top - changedView.measuredHeight
        // This inner PatchProxy check can skip only the margin update, while the outer check has
        // already let the method run.
        if (!PatchProxy.proxy(arrayOf<Any?>(left, top, right, bottom, changedView), this, changeQuickRedirect, false, 60699).isSupported) {
            val params = changedView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(left, top, right, bottom)
            // Reassigning the layout params requests a new layout, so the dragged position is kept
            // as margins.
            changedView.layoutParams = params
        }
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(releasedChild, xvel, yvel), this, changeQuickRedirect, false, 60700).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
