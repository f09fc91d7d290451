/*
 * Detects a long press on a pager and, while it lasts, takes over the touch stream to report
 * finger positions. A down records the start point and schedules longPressRunnable after the
 * system long-press timeout, and moving past the touch slop before then cancels it. Once the
 * runnable sets isLongPressing, moves inside the view go to onLongPressMoveListener, lift or
 * cancel calls onLongPressUpListener, and no event reaches the pager's own handling, so it cannot
 * page.
 */
package com.bytedance.android.live.emoji.widget.board

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.bytedance.android.live.uikit.viewpager.SSViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ExpressionViewPager(context: Context, attrs: AttributeSet?) : SSViewPager(context, attrs) {
    /**
     * Last event position, updated on every dispatched event and read by longPressRunnable when it
     * fires.
     */
    public var touchX = 0.0f
    public var touchY = 0.0f
    /**
     * Position of the latest down, the origin for the slop check.
     */
    public var downX = 0.0f
    public var downY = 0.0f

    /**
     * Set only by longPressRunnable and cleared on each down; while true, dispatchTouchEvent
     * consumes every event.
     */
    public var isLongPressing = false

    public var onLongPressMoveListener: ((Float, Float) -> Unit)? = null

    public var onLongPressUpListener: (() -> Unit)? = null

    public var touchSlop = 0
    public var longPressTimeout = 0L

    // Fires after the long-press timeout and reports the current touch point if it lies inside the view.
    public val longPressRunnable: Runnable = object : Runnable {
        public override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 12371).isSupported) {
                return
            }
            isLongPressing = true
            // Bounds are strict, so a point exactly on an edge, such as x = 0, is not reported.
            if ((touchX > 0f) && (touchY > 0f) && (touchX < width) && (touchY < height)) {
                onLongPressMoveListener?.invoke(touchX, touchY)
            }
        }
    }

    companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    }

    public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 12372)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            touchX = event.x
            touchY = event.y
            when (event.actionMasked) {
                0 -> {
                    downX = event.x
                    downY = event.y
                    isLongPressing = false
                    postDelayed(longPressRunnable, longPressTimeout)
                }
                // Up or cancel: after a long press, report the end and consume the event;
                // otherwise drop the pending runnable.
                1, 3 -> {
                    if (isLongPressing) {
                        onLongPressUpListener?.invoke()
                        return true
                    }
                    removeCallbacks(longPressRunnable)
                    isLongPressing = false
                }
                2 -> {
                    if (isLongPressing) {
                        if ((event.x > 0f) && (event.y > 0f) && (event.x < width) && (event.y < height)) {
                            onLongPressMoveListener?.invoke(event.x, event.y)
                        }
                    } else {
                        // The check is per axis: with touchSlop 8 and a down at x = 100, a move to
                        // x = 109 cancels the press, but x = 108 does not.
                        if (!PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 12375).isSupported) {
                            // Moving beyond the touch slop cancels the pending long press.
                            if (Math.abs(event.x - downX) > touchSlop || Math.abs(event.y - downY) > touchSlop) {
                                removeCallbacks(longPressRunnable)
                            }
                        }
                    }
                }
                else -> {
                }
            }
            // Swallowing events here keeps the pager from swiping during a long press.
            if (isLongPressing) {
                true
            } else {
                super.dispatchTouchEvent(event)
            }
        }
    }
}
