/*
 * Contract that takes a motion event and returns a boolean for it.
 */
package app.banner

import android.view.MotionEvent

interface TouchInterceptor {
    fun dispatchTouch(event: MotionEvent): Boolean
}
