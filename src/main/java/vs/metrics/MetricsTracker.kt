/*
 * Measures how long after startTime each required UI area first shows, and sends one analytics
 * event once all of them have shown. countDown records the first show of each area in
 * requiredMetrics and keeps the time of the most recently counted show in endTime. When the number
 * of recorded shows reaches the size of requiredMetrics, countDown calls report, which turns each
 * show into an area-name-to-delay entry, adds the total duration and tracks eventName. Counting
 * and reporting do nothing until startTime is set to a non-negative value. State lives on the enum
 * constant, so it is shared by every caller of MAIN_UI.
 */
package vs.metrics

import app.live.stats.EventTracker
import app.live.analytics.AnalyticsParams
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class MetricsTracker(
    val requiredMetrics: Set<UiArea>,
    val eventName: String,
) {
    MAIN_UI(setOf(UiArea.TOOLBAR, UiArea.EXPAND_AREA, UiArea.BACK_GROUND), "vs_video_main_ui"),
    ;

    var startTime: Long? = null
    /**
     * UiShowData has no equals, so this set compares by identity. Deduplication by area is done in
     * countDown instead.
     */
    val reportedShows = HashSet<UiShowData>()
    var endTime = -1L

    fun countDown(uiShowData: UiShowData, dataCenter: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uiShowData, dataCenter), this, changeQuickRedirect, false, 51534).isSupported) {
            return
        }
        if (dataCenter == null || startTime == null) {
            return
        }
        // A negative startTime also stops counting, like a null one.
        if (startTime!! < 0) {
            return
        }

        val metrics = uiShowData.uiMetrics

        // each area is counted only once
        if (reportedShows.find { it.uiMetrics == metrics } != null) {
            return
        }

        // Shows for areas outside requiredMetrics are ignored and are not stored.
        if (metrics in requiredMetrics) {
            reportedShows.add(uiShowData)
            endTime = uiShowData.timeMillis
            // Example: MAIN_UI needs 3 areas, so the third distinct required area triggers report.
            // Later shows of those areas hit the duplicate check, so it reports once until reset.
            if (requiredMetrics.size == reportedShows.size) {
                report(dataCenter)
            }
        }
    }

    fun report(dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 51537).isSupported) {
            return
        }
        if (startTime == null) {
            return
        }
        if (startTime!! < 0) {
            return
        }

        val reportMap = HashMap<String, String>()

        for (reportedShow in reportedShows) {
            // Example: startTime 1000 and a TOOLBAR show at 1350 give TOOLBAR -> "350".
            val duration = reportedShow.timeMillis - startTime!!
            reportMap[reportedShow.uiMetrics.name] = duration.toString()
        }

        val sumDuration = endTime - startTime!!
        val logger = EventTracker.of(dataCenter)
        // If getFilter returns null, the event is sent without the filter's extra params.
        logger.getFilter(AnalyticsParams::class.java)
            ?.fill(reportMap)

        // This is added after fill, so it replaces any "duration" key the filter wrote.
        reportMap["duration"] = sumDuration.toString()
        logger.track(
            eventName,
            reportMap,
        )
    }

    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51536).isSupported) {
            return
        }
        // Only the recorded shows are cleared. startTime and endTime keep their values.
        reportedShows.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
