/*
 * Lets a FrameLayout be dragged with the finger. dispatchTouchEvent follows the raw screen
 * coordinates of each gesture; once movement from the down point passes the system touch slop, it
 * moves the view by setting x and y and stops ancestors from intercepting. A DragController, set
 * through setDragParentView, decides per axis whether each step may be applied and is told on
 * every drag move, on release and on cancel. Without a controller a drag is still detected and its
 * events consumed, but the view does not move. onMeasure caps the width at a positive maxWidth,
 * and applyTranslation restores the translation saved at the last down event.
 */
package com.bytedance.android.livesdk.interactivity.api

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs
import kotlin.math.min
import app.drag.listener.DragController

/**
 * Layout that follows the finger while dragged and reports the drag to its controller.
 */
class DragContainer(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    /**
     * Raw screen position of the last ACTION_DOWN; absDeltaX and absDeltaY are measured from it to
     * decide when a drag starts.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Translation saved at the last ACTION_DOWN and restored by applyTranslation.
     */
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    /**
     * Last applied raw position per axis; it only advances on an axis the controller let move, so
     * a blocked axis carries its movement into the next delta, e.g. lastRawX 100, a blocked move
     * to 110, then a move to 120 gives deltaX 20.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f

    /** the vertical distance moved since the last applied position  */
    private var deltaY = 0f

    /** the horizontal distance moved since the last applied position  */
    private var deltaX = 0f

    /**
     * System touch slop in pixels, read once in init; movement must exceed it on either axis
     * before a drag begins.
     */
    private val touchSlop: Int
    private var enableDrag = true
    /**
     * Once true it stays true for the rest of the gesture, so later moves back inside the slop
     * still drag; only up or cancel clear it.
     */
    private var isDragging = false

    /** the horizontal distance from the down point  */
    private var absDeltaX = 0f
    private var absDeltaY = 0f
    private var dragParentView: DragController? = null
    /**
     * Upper bound for the measured width; zero or less means no cap.
     */
    private var maxWidth = 0
    fun setDragParentView(dragParentView: DragController?) {
        this.dragParentView = dragParentView
    }

    fun setEnableDrag(enableDrag: Boolean) {
        this.enableDrag = enableDrag
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    /**
     * Setting x during a drag changes translationX and translationY, so restoring the values saved
     * at the last down undoes that gesture's moves.
     */
    fun applyTranslation() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67254
            ).isSupported
        ) {
            return
        }
        translationX = startTranslationX
        translationY = startTranslationY
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(
                event
            ),
            this,
            changeQuickRedirect,
            false,
            67250
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (!enableDrag) {
            super.dispatchTouchEvent(event)
        } else {
            when (event.action) {
                // Saves the starting point; isDragging is not reset here, and the down event still
                // reaches the children through super.
                MotionEvent.ACTION_DOWN -> {
                    startTranslationX = translationX
                    startTranslationY = translationY
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    downRawX = lastRawX
                    downRawY = lastRawY
                }
                MotionEvent.ACTION_MOVE -> {
                    absDeltaX = abs(event.rawX - downRawX)
                    absDeltaY = abs(event.rawY - downRawY)
                    // Example: touchSlop 8, down at rawX 100; a move to 105 gives 5, which is not
                    // above 8, so no drag; a move to 110 gives 10, so the drag starts with deltaX
                    // 10, since lastRawX is still 100.
                    if (isDragging || absDeltaX > touchSlop || absDeltaY > touchSlop) {
                        // Stops ancestors such as scrolling containers from intercepting the rest
                        // of the gesture.
                        requestDisallowInterceptTouchEvent(true)
                        isDragging = true
                        deltaX = event.rawX - lastRawX
                        deltaY = event.rawY - lastRawY

                        // The controller gets the proposed left edge with the width, and
                        // separately the proposed top with the height, so it can reject each axis
                        // on its own.
                        dragParentView?.let { controller ->
                            val canDrag = controller.canDrag(
                                x + deltaX, width.toFloat()
                            )
                            if (canDrag) {
                                lastRawX = event.rawX
                                x = (x + deltaX)
                            }
                            val canSwipe = controller.canSwipe(
                                y + deltaY, height.toFloat()
                            )
                            if (canSwipe) {
                                lastRawY = event.rawY
                                y = (y + deltaY)
                            }
                            // Called on every drag move, after any allowed change to x and y.
                            controller.onItemReleased(this@DragContainer)
                        }
                    }
                    // Drag moves are consumed here and never reach the children; moves still
                    // inside the slop fall through to super.
                    if (isDragging) {
                        return true
                    }
                }
                // An up that ends a drag reports onItemSelected and is consumed; an up with no
                // drag goes on to the children as a normal tap.
                MotionEvent.ACTION_UP -> if (isDragging) {
                    requestDisallowInterceptTouchEvent(false)
                    isDragging = false
                    dragParentView?.onItemSelected(this@DragContainer)
                    return true
                }
                // A cancelled drag reports onItemHidden to the controller instead of
                // onItemSelected.
                MotionEvent.ACTION_CANCEL -> if (isDragging) {
                    requestDisallowInterceptTouchEvent(false)
                    isDragging = false
                    dragParentView?.onItemHidden(this@DragContainer)
                    return true
                }
            }
            super.dispatchTouchEvent(event)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claims every touch while dragging is enabled, so this view keeps getting a gesture's
        // move and up events even when no child handles the down.
        return enableDrag
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                67253
            ).isSupported
        ) {
            return
        }
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        var size = MeasureSpec.getSize(widthMeasureSpec)
        // Example: the parent offers AT_MOST 1080 and maxWidth is 600, so the children are
        // measured with AT_MOST 600; the parent's mode is kept.
        size = if (maxWidth > 0) min(size, maxWidth) else size
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * touchSlop is a val with no initializer, so this block is where it gets its only value, taken
     * from the view's context.
     */
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }
}
