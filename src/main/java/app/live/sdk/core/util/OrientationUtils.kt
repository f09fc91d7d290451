package app.live.sdk.core.util

import android.content.pm.ActivityInfo

/**
 * Screen orientation checks of the VS video page, on ActivityInfo orientation values (0 landscape,
 * 1 portrait, 8 reverse landscape, ...).
 */
object OrientationUtils {

    private fun isLandscape(orientation: Int): Boolean =
        orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
            orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

    /**
     * True when going from [current] to [target] turns the page between portrait and landscape;
     * a turn from landscape to reverse landscape (or back) is no switch.
     */
    @JvmStatic
    fun isOrientationSwitch(current: Int, target: Int): Boolean = isLandscape(current) != isLandscape(target)
}
