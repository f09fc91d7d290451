/*
 * Answers portrait, as an ActivityInfo constant, for the default screen orientation.
 */
package live.util

import android.content.pm.ActivityInfo

object OrientationUtils {
    @JvmStatic
    fun getDefaultOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
