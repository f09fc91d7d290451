package app.live.sdk.base.common.utils

import android.app.Activity
import android.view.View

/**
 * Shows or hides the system bars (status and navigation bar) of an activity's window.
 */
object SystemUiUtils {
    /**
     * Returns true when the window's flags were set; false without an activity or window.
     * [immersive] keeps the bars hidden-sticky while hidden.
     */
    @JvmStatic
    fun setSystemUiVisible(activity: Activity?, visible: Boolean, immersive: Boolean): Boolean {
        val decorView = activity?.window?.decorView ?: return false
        val hideFlags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            (if (immersive) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else 0)
        decorView.systemUiVisibility = if (visible) {
            decorView.systemUiVisibility and hideFlags.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        } else {
            decorView.systemUiVisibility or hideFlags
        }
        return true
    }
}
