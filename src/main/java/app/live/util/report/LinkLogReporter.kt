/*
 * Logs a play event with the user id under the LinkLogReporter tag.
 */
package app.live.util.report

import app.logging.LogUtils

object LinkLogReporter {
    private const val TAG = "LinkLogReporter"

    @JvmStatic
    fun reportPlay(userId: Long) {
        LogUtils.info(TAG, "play uid=$userId")
    }
}
