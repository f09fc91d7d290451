package app.carplay.holder

import appnav.ActivityTracker
import com.ss.android.ugc.aweme.ActivityMonitor

/**
 * Holds the car-play main screen across a sign-out. restart() closes the main screen that is left
 * under the current page, so that the relaunch which follows it (LogoutNavigator.logout closes the
 * current page and starts the launch intent) ends with one fresh main screen. The current page
 * itself is left to that relaunch.
 */
class CarPlayHolder {

    /**
     * Closes the held main screen unless it is the current page; without force, a main screen of an
     * app in the background is kept (nothing on screen is relaunched then).
     */
    fun restart(force: Boolean) {
        if (!force && ActivityMonitor.getInstance().isAppBackground) return
        val main = ActivityTracker.getMainActivity() ?: return
        if (main !== ActivityTracker.currentActivity() && !main.isFinishing) {
            main.finish()
        }
    }

    companion object {
        @JvmField
        val instance: CarPlayHolder = CarPlayHolder()
    }
}
