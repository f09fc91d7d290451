/*
 * One process-wide hidden flag, volatile so other threads see updates. Each update is logged with
 * its reason.
 */
package app.interaction

import app.logging.LogUtils

object InteractionVisibility {

    @Volatile
    var isHidden: Boolean = false
        private set

    @JvmStatic
    fun update(hide: Boolean, reason: String) {
        isHidden = hide
        LogUtils.info("InteractionVisibility", "update: hide=$hide reason=$reason")
    }
}
