/*
 * Reports how long a cover load took by logging the time elapsed since loadStartTime under
 * "livesdk_cover_load_duration". A report is sent at most once for each rise in loadCount. The
 * counters, start time and paused flag are public fields that callers set; reportLoadDuration only
 * reads them and advances lastReportedCount.
 */
package app.cover

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CoverLoadTracker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var loadCount = 0L
    @JvmField
    var lastReportedCount = 0L
    @JvmField
    var loadStartTime = 0L
    @JvmField
    var lastDuration = 0L
    @JvmField
    var paused = false

    fun reportLoadDuration() {
        if (PatchProxy.proxy(
                emptyArray(), this, changeQuickRedirect, false, 59061
            ).isSupported
        ) {
            return
        }
        // Skips the report when no load has been counted since the last report, when no start time
        // is set, or when tracking is paused.
        if (loadCount <= lastReportedCount || loadStartTime <= 0 || paused) {
            return
        }
        lastReportedCount = loadCount
        val duration = SystemClock.elapsedRealtime() - loadStartTime
        app.live.stats.EventTracker.getInstance().sendLog("livesdk_cover_load_duration", mutableMapOf<String, String>().apply {
            // A non-positive duration is sent as "0". For example, a start at 1000 and a current
            // time of 1500 sends "500".
            put("duration", if (duration > 0) duration.toString() else 0.toString())
        })
    }
}
