/*
 * Hosts a draggable child inside a FrameLayout and reports the area's size and margins to the drag
 * logic through RecordAreaLayout. The child comes in through addContainer, addContainerWithParams
 * or onItemCleared, and leaves through reset or onDragEnd. Both touch overrides hit-test against
 * the child. A press on the child keeps ancestors from intercepting the gesture, while a press
 * elsewhere is offered to the other-area listener. Selecting or hiding the item disables dragging
 * on the callback and arms a one-shot onReset that fires on the next release.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.record

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.drag.listener.DragStateListener
import app.ui.result.anim.RecordAreaLayout
import app.common.util.dpToPxInt

class RecordDragParentView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), RecordAreaLayout {

    /**
     * The child that touch hit-testing and removal act on; while null, both touch overrides defer
     * straight to FrameLayout.
     */
    private var dragView: View? = null

    private var dragCallback: DragStateListener? = null

    override val areaWidth: Int get() {
        return width
    }

    fun getAreaHeight(): Int {
        return height
    }

    /**
     * Set only on ACTION_DOWN and reused for the rest of the gesture, so a true from the
     * other-area listener makes onTouchEvent return true for every later event until the next
     * press.
     */
    private var consumed = false

    private var onOtherAreaTouchListener: (() -> Boolean)? = null

    /** Answers a touch outside the drag view; returning true consumes that gesture. */
    fun setOnOtherAreaTouchListener(listener: () -> Boolean) {
        onOtherAreaTouchListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With no drag view attached this falls back to the parent's onInterceptTouchEvent result.
        val dragView = dragView ?: return super.onInterceptTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                val l = dragView.x
                val r = l + dragView.width
                val t = dragView.y
                val b = t + dragView.height
                // Bounds are inclusive on every edge: a child at x=30 with width 100 counts a
                // press at x=130 as inside, but not one at 130.5.
                if (x >= l && x <= r && y >= t && y <= b) {
                    // 按在了拖动的View上，不让父View拦截事件
                    requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Drops the disallow request when the gesture ends, so ancestors may intercept the
                // next gesture again.
                requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dragView = dragView ?: return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                val l = dragView.x
                val r = l + dragView.width
                val t = dragView.y
                val b = t + dragView.height
                // Only presses outside the child consult the listener; with no listener set the
                // gesture is not consumed here.
                this.consumed = if (x < l || x > r || y < t || y > b) {
                    this.onOtherAreaTouchListener?.invoke() ?: false
                } else {
                    // 按在了拖动的View上，不消耗事件
                    false
                }
            }
        }
        return this.consumed || super.onTouchEvent(event)
    }

    // 下一次拖动时是否需要通知回调
    private var resetPending = true

    /**
     * Turns dragging off on the callback and arms resetPending, so the next onItemReleased calls
     * onReset.
     */
    override fun onItemSelected(draggingView: View) {
        dragCallback?.setDragEnabled(false)
        resetPending = true
    }

    override fun onItemScrolled(deleteView: View, position: Int) {
    }

    override fun setItemPosition(
        forbiddenView: View,
        position: Int
    ) {

    }

    override fun onItemHidden(draggingView: View) {
        dragCallback?.setDragEnabled(false)
        resetPending = true
    }

    /**
     * Attaches the view at wrap-content size and places it at the left and top margins, which by
     * default are 12dp and 128dp; setBounds must run first for other values to take effect.
     */
    override fun onItemCleared(dragView: View) {
        addView(
            dragView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        this.dragView = dragView

        dragView.x = marginLeft.toFloat()
        dragView.y = marginTop.toFloat()
    }

    override fun onItemReleased(draggingView: View) {
        // onReset fires at most once per arming; later releases do nothing until onItemSelected or
        // onItemHidden sets the flag again.
        if (resetPending) {
            dragCallback?.onReset()
            resetPending = false
        }
    }

    override fun onDragStart() {
    }

    override fun onDragEnd() {
        // Detaches and forgets the child, as reset does, so touch handling falls back to
        // FrameLayout.
        dragView?.also {
            removeView(it)
        }
        dragView = null
    }

    /**
     * Overwrites the tracked reference, so a drag view added earlier stays attached but is no
     * longer hit-tested or removed by reset.
     */
    fun addContainerWithParams(dragView: View, layoutParams: FrameLayout.LayoutParams) {
        addView(dragView, layoutParams)
        this.dragView = dragView
    }

    /** Adds the drag view at its own size, wrapping its content. */
    fun addContainer(dragView: View) {
        addContainerWithParams(
            dragView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /** Takes the drag view out again, so the next show starts from an empty area. */
    fun reset() {
        dragView?.also {
            removeView(it)
        }
        dragView = null
    }

    override fun canDrag(x: Float, y: Float): Boolean {
        return x >= marginLeft && x + y <= width - marginRight
    }

    override fun setDragCallback(callback: DragStateListener?) {
        dragCallback = callback
    }

    override fun getDragOffset(dragView: View): Pair<Float, Float> {
        // Always reports a zero offset, whatever view is passed.
        return Pair(0f, 0f)
    }

    /**
     * Default bounds in pixels, converted from dp; setBounds replaces all four values.
     */
    private var marginLeft = 12.dpToPxInt()
    private var marginTop = 128.dpToPxInt()
    private var marginRight = 12.dpToPxInt()
    private var marginBottom = 320.dpToPxInt()

    /**
     * Stores the four edges exactly as given, with no range check; the child's current position is
     * not updated.
     */
    override fun setBounds(L: Int, T: Int, R: Int, B: Int) {
        this.marginLeft = L
        this.marginTop = T
        this.marginRight = R
        this.marginBottom = B
    }

    override val areaMarginLeft: Int get() {
        return marginLeft
    }

    fun getAreaMarginTop(): Int {
        return marginTop
    }

    override val areaMarginRight: Int get() {
        return marginRight
    }

    fun getAreaMarginBottom(): Int {
        return marginBottom
    }

    override fun canSwipe(x: Float, y: Float): Boolean {
        return x >= marginTop && x + y <= height - marginBottom
    }
}
