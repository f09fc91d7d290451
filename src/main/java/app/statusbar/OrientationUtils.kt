/*
 * Decides whether the screen or an activity's requested orientation counts as landscape, and maps
 * orientations to the log values "0" and "1". isDeviceLandscape reads the live configuration from
 * the app's resources, and so does isSensorLandscape while the bridge injector is enabled.
 * isLandscape and fromActivityOrientation look only at the requested-orientation constants.
 */
package app.statusbar

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import annie.settings.HybridConfig
import annie.AnnieServices

object OrientationUtils {
    fun isSensorLandscape(requestedOrientation: Int): Boolean {
        // While the bridge injector is enabled, the requested orientation is ignored and the
        // current device configuration decides.
        return if (AnnieServices.bridgeInjector.enabled) {
            DisplayUtils.getAppResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> true
            // Sensor landscape counts only when the landscapeSensorEnable setting is true; a null
            // or false value gives false.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> if (true == HybridConfig.landscapeSensorEnable.value) true else false
            else -> false
        }
    }

       /**
       * @param activity 传入当前的activity
       * @return 当前activity请求的方向是否为横屏
       */
    @JvmStatic
    fun isLandscape(activity: Activity?): Boolean {
        // A null activity yields false; sensor landscape always counts here, regardless of the
        // setting that isSensorLandscape checks.
        return activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * The log value of an activity orientation: "0" for the landscape ones, "1" otherwise (portrait).
     */
    @JvmStatic
    fun fromActivityOrientation(orientation: Int): String =
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> "0"
            else -> "1"
        }

    fun isDeviceLandscape(): Boolean {
        return DisplayUtils.getAppResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
