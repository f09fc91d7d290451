/*
 * A frame that the user drags around inside a RecordAreaLayout and that snaps to the area's left
 * or right edge when released. Touches are handled in dispatchTouchEvent before any child sees
 * them. Moves within the touch slop pass to the children as usual, while a move beyond it starts a
 * drag that moves the frame and keeps the rest of the gesture from the children. Moving and
 * snapping need setDragParentView; with drag disabled every touch passes through.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.record

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import app.ui.result.anim.RecordAreaLayout
import com.meituan.robust.ChangeQuickRedirect
import kotlin.math.abs

class RecordDragContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    val interpolator: Interpolator = DecelerateInterpolator()

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var enableDrag = true
    private var isDragging = false
    private var dragParentView: RecordAreaLayout? = null
    private var onMoveToSideListener: ((Int) -> Unit)? = null
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f

    fun setDragParentView(dragParentView: RecordAreaLayout?) {
        this.dragParentView = dragParentView
    }

    fun setEnableDrag(enableDrag: Boolean) {
        this.enableDrag = enableDrag
    }

    fun setOnMoveToSideListener(listener: (Int) -> Unit) {
        this.onMoveToSideListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!enableDrag) {
            return super.dispatchTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = downRawX
                lastRawY = downRawY
            }
            MotionEvent.ACTION_MOVE -> {
                // The slop is measured from the down point, so once it is crossed every later move
                // drags. Each delta is taken from the last accepted position on its axis: with
                // lastRawX at 300 and the area refusing a move to 320, a move to 330 is tried as a
                // 30 px step.
                if (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop) {
                    requestDisallowInterceptTouchEvent(true)
                    isDragging = true
                    val deltaX = event.rawX - lastRawX
                    val deltaY = event.rawY - lastRawY
                    dragParentView?.let { controller ->
                        if (controller.canDrag(x + deltaX, width.toFloat())) {
                            lastRawX = event.rawX
                            x += deltaX
                        }
                        if (controller.canSwipe(y + deltaY, height.toFloat())) {
                            lastRawY = event.rawY
                            y += deltaY
                        }
                    }
                }
                if (isDragging) {
                    return true
                }
            }
            // Consuming the up after a drag keeps the children from taking the gesture as a click.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                requestDisallowInterceptTouchEvent(false)
                isDragging = false
                moveToSide()
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true lets this frame take the down when no child does, so it keeps receiving
        // the gesture's moves.
        return enableDrag
    }

    private fun moveToSide() {
        val area = dragParentView ?: return
        val left = area.areaMarginLeft.toFloat()
        val right = (area.areaWidth - area.areaMarginRight - width).toFloat()
        // Side 0 is the left. With areaWidth 1080 and width 200, x 300 puts the center at 400,
        // left of 540, so the frame slides to areaMarginLeft; x 500 puts it at 600, and it slides
        // to 1080 minus areaMarginRight minus 200.
        val side = if (x + width / 2f < area.areaWidth / 2f) 0 else 1
        animate().x(if (side == 0) left else right).setInterpolator(interpolator).setDuration(200L).start()
        area.onItemReleased(this)
        onMoveToSideListener?.invoke(side)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
