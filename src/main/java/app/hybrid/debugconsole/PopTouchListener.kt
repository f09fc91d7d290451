/*
 * Records on the host BrowserFragment whether a touch gesture is in progress, setting
 * isPageFinished true when a finger goes down and false when it lifts or the gesture is cancelled.
 */
package app.hybrid.debugconsole

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopTouchListener(val host: BrowserFragment) : View.OnTouchListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(v, event),
            this,
            changeQuickRedirect,
            false,
            6887
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (event != null) {
            event.rawY
            // Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL, and every other
            // action leaves the flag unchanged.
            when (event.action) {
                0 -> {
                    host.isPageFinished = true
                }
                1, 3 -> {
                    host.isPageFinished = false
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false
    }
}
