package app.live.sdk.core.track

import android.view.MotionEvent

/**
 * Sees a touch before the page's views do; returning true consumes it.
 */
interface TouchInterceptListener {
    fun dispatchTouch(ev: MotionEvent): Boolean
}
