/*
 * Holds the process-wide teen-mode state: a user choice that is read from a preference cache at
 * init and written back on each change, and a system flag that is only ever set to true. Teen mode
 * is on when either of the two holds.
 */
package app.teen.mode

import app.carplay.cache.SharePrefCache
import app.teen.mode2.TeenModeUtils

object TeenMode {
    var userTeenModeOn: Boolean? = null
    @JvmField
    var systemTeenMode = false
    var teenModeRecorded = false
    var systemModeApplied = false
    @JvmStatic
    fun isTeenMode(): Boolean {
        // `or` does not short-circuit, so the user flag is read even when system mode is on.
        return systemTeenMode or isUserTeenModeOn
    }

    @JvmStatic
    val isUserTeenModeOn: Boolean
        get() = userTeenModeOn!!

    fun enableSystemTeenMode() {
        systemTeenMode = true
        if (!teenModeRecorded) {
            TeenModeUtils.reportClickTeenMode("system_pattern")
            teenModeRecorded = true
        }
    }

    fun setUserTeenMode(value: Boolean) {
        userTeenModeOn = value
        val prefCache = SharePrefCache.inst()
        prefCache.lastUserLaunchTeenMode.setCache(value)
    }

    init {
        val prefCache = SharePrefCache.inst()
        userTeenModeOn = prefCache.lastUserLaunchTeenMode.getCache()
    }
}
