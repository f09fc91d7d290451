package app.live.sdk.core.screen

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostContext

/**
 * Full-screen state of the video page: whether it is in full screen, and which way the screen is
 * turned.
 */
object FullScreenHelper {
    @JvmStatic
    var isFullScreen: Boolean = false

    /** Leaves full screen; called when the interaction layer or screen lock goes away. */
    @JvmStatic
    fun reset() {
        isFullScreen = false
    }

    @JvmStatic
    fun isLandscape(): Boolean = rotation() == Surface.ROTATION_90

    @JvmStatic
    fun isReverseLandscape(): Boolean = rotation() == Surface.ROTATION_270

    private fun rotation(): Int {
        val context = ServiceLocator.getService(IHostContext::class.java).context()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return windowManager?.defaultDisplay?.rotation ?: Surface.ROTATION_0
    }
}
