package app.comment.device

import android.content.Context
import android.view.Display
import android.view.WindowManager

/**
 * Screen helper of the bux10 A08 head unit, whose second screen can run the app. The flavor list
 * (app.flavor2.Bux10SecondScreenProvider) names [isBux10A08InSecondScreen] as the bux10 channel's
 * "is the app running on the second screen" check.
 */
object Bux10ScreenHelper {

    /**
     * Whether the window of [context] (an activity) is shown on a display other than the
     * device's default one, i.e. on the second screen. Without a window manager, false.
     */
    @JvmStatic
    fun isBux10A08InSecondScreen(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return false
        @Suppress("DEPRECATION")
        return windowManager.defaultDisplay.displayId != Display.DEFAULT_DISPLAY
    }
}
