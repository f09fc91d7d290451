/*
 * Contract for handling touch events, either plain or with a dispatch mask, plus touch slop,
 * pointer count and an enabled check.
 */
package app.chat.panel2

import android.view.MotionEvent

interface LiveWidgetController {
    fun onTouch(ev: MotionEvent): Boolean

    fun setTouchSlop(touchSlop: Int)

    fun getPointerCount(): Int

    /**
     * 分发 touch 事件
     * @param event [MotionEvent]
     */
    fun dispatchTouch(event: MotionEvent, dispatchedMask: Long): Boolean

    fun isTouchEnabled(): Boolean
}
