package app.util

import android.content.Context
import android.view.WindowManager
import app.common.util.ScreenUtils2

/** The display's frame time: how many milliseconds one frame lasts at the screen's refresh rate. */
object FrameTimeUtils {
    /** Used when no display can be asked (60 Hz). */
    private const val DEFAULT_REFRESH_RATE = 60f

    /** Milliseconds per frame, read once from the default display (16.67 ms at 60 Hz). */
    @JvmStatic
    val frameDuration: Float by lazy { 1000f / refreshRate() }

    @Suppress("DEPRECATION")
    private fun refreshRate(): Float {
        val context = ScreenUtils2.getContext() ?: return DEFAULT_REFRESH_RATE
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return DEFAULT_REFRESH_RATE
        val rate = windowManager.defaultDisplay?.refreshRate ?: return DEFAULT_REFRESH_RATE
        return if (rate > 0f) rate else DEFAULT_REFRESH_RATE
    }
}
