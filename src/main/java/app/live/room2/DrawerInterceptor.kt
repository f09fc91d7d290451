package app.live.room2

import android.view.MotionEvent

/**
 * Lets the feed decide whether the live drawer layout takes a touch (for example to keep a
 * horizontal pager's swipe from opening or closing the drawer).
 */
interface DrawerInterceptor {
    /** True when the drawer layout should take this touch. */
    fun onInterceptTouch(event: MotionEvent): Boolean

    /** The name the drawer layout asks by; the same answer as onInterceptTouch. */
    fun shouldIntercept(event: MotionEvent): Boolean = onInterceptTouch(event)
}
