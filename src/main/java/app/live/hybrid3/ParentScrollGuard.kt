/*
 * Touch listener that stops the parent view from intercepting touches from a gesture's first down
 * until its up, so the view keeps its own scrolling gestures.
 */
package app.live.hybrid3

import android.view.MotionEvent
import android.view.View

object ParentScrollGuard : View.OnTouchListener {
    override fun onTouch(
        v: View, ev: MotionEvent
    ): Boolean {
        when (ev.action) {

            MotionEvent.ACTION_UP -> {
                // 事件结束，允许父容器拦截事件
                v.parent.requestDisallowInterceptTouchEvent(
                    false
                )
            }
            MotionEvent.ACTION_MOVE -> {
                // 任何 move 事件，告诉父视图：“不要拦，我自己来！”
                v.parent.requestDisallowInterceptTouchEvent(
                    true
                )
            }
            MotionEvent.ACTION_DOWN -> {
                v.parent.requestDisallowInterceptTouchEvent(
                    true
                )
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
