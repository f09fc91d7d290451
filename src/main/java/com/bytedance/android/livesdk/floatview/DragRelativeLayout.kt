/*
 * Lets the first child of this layout be dragged with a ViewDragHelper, but only while dragEnabled
 * is true and the touch lands inside that child's bounds. onInterceptTouchEvent stores that hit
 * test for each event it sees. onTouchEvent reads the stored flag to choose between the helper and
 * normal RelativeLayout handling.
 */
package com.bytedance.android.livesdk.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper
import live.floatwindow.DragBoundsCallback

class DragRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        RelativeLayout(context, attrs) {

    var childView: View? = null
    private var touchInside = false
    var dragEnabled = false
    var dragHelper: ViewDragHelper? = null

    fun isTouchInsideChild(event: MotionEvent): Boolean {
        // Bounds are inclusive on all edges. With no child every bound is 0, so only a touch at
        // exactly (0, 0) counts as inside.
        val childLeft = childView?.left ?: 0
        val childTop = childView?.top ?: 0
        val childRight = childView?.right ?: 0
        val childBottom = childView?.bottom ?: 0
        return (event.x >= childLeft && event.x <= childRight
                && event.y >= childTop && event.y <= childBottom) && dragEnabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        childView = getChildAt(0)
    }

    init {
        dragHelper = ViewDragHelper.create(this, 1.0f, DragBoundsCallback(this))
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        touchInside = isTouchInsideChild(event)
        return if (touchInside) this.dragHelper?.shouldInterceptTouchEvent(event) ?: false
        else super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (touchInside) {
            try {
                this.dragHelper?.processTouchEvent(event)
                true
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
                true
            }
        } else super.onTouchEvent(event)
    }

}
