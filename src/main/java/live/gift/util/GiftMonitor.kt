package live.gift.util

import android.view.View
import app.logging.LogUtils

/**
 * Log points of the gift entrance, used by live.gift.effect.GiftToolbarButton,
 * which logs the toolbar gift button's visibility whenever the toolbar sends it a count command.
 */
object GiftMonitor {

    private const val TAG = "GiftMonitor"

    /** Logs the gift button's visibility (View.VISIBLE, INVISIBLE or GONE) on a toolbar command. */
    @JvmStatic
    fun logToolbarGiftOnCommand(visibility: Int) {
        val state = when (visibility) {
            View.VISIBLE -> "visible"
            View.INVISIBLE -> "invisible"
            else -> "gone"
        }
        LogUtils.info(TAG, "toolbar gift button on command, visibility: $state")
    }
}
