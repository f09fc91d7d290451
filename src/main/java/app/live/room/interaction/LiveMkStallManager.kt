/*
 * Collects named performance values for a live room and sends them as one log event once enough
 * have arrived for the current stats timestamp. recordEvent takes values only while monitoring is
 * on, the feature switch is set and the timestamp matches stats.createdAt, and stallCounts counts
 * the calls it accepts. When the count is reached, or when StallCheckTask runs checkStall, the
 * VideoMeta figures go through exceedsThresholds, reportStats sends statsValues, and monitoring is
 * cleared so later values are ignored. Each method of the manager first asks the patch proxy, and
 * a supported result replaces the body.
 */
package app.live.room.interaction

import android.os.Looper
import android.os.Message
import app.battery.VideoMeta
import app.monitor.stall.PlayerStallManager
import app.monitor.stall.StallTracker
import app.live.stats.EventTracker
import app.common.util.LocalTestUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.performance.LivePerformanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.collection.WeakHandler
import live.util2.LiveUtils

class LiveMkStallManager(val livePerformanceManager: LivePerformanceManager, val livePlayerStallManager: PlayerStallManager) {
    /**
     * Bound to the main looper; messages sent to it reach MessageHandler.handleMsg, which does
     * nothing with them.
     */
    val handler: WeakHandler
    val stallTracker = StallTracker(livePlayerStallManager)
    /**
     * Name-to-value pairs sent as the log parameters; a null description is stored as an empty
     * string.
     */
    val statsValues = HashMap<String, String>()
    /**
     * Its createdAt is the only timestamp recordEvent accepts, and its figures feed
     * exceedsThresholds.
     */
    val stats = VideoMeta()
    @Volatile
    var stallCounts = HashMap<String, Int>()
    var flags = HashMap<String, Boolean>()
    @Volatile
    var monitoring = false

    class MessageHandler : WeakHandler.IHandler {

        override fun handleMsg(msg: Message?) {}

        companion object {
            val instance = MessageHandler()
        }
    }

    init {
        handler = WeakHandler(Looper.getMainLooper(), MessageHandler.instance)
    }

    /**
     * Feature switch: a setting value of 0 or less turns recording off.
     */
    fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40648)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return LiveConfigSettingKeys.LIVE_ROOM_MK_DATA.getValue() > 0
    }

    // checks that every collected metric lies within its valid range
    fun exceedsThresholds(fps: Float, pTime: Long, loadTime: Float, loadCount: Long, moderateRate: Float, seriousRate: Float, severeRate: Float): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(fps, pTime, loadTime, loadCount, moderateRate, seriousRate, severeRate), this, changeQuickRedirect, false, 40643)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when all seven conditions hold; for example, fps 58.5 with every other value 0
        // passes, while fps 0 or severeRate 1.0 fails. The last two rates have only an upper
        // bound.
        if (fps > 0 && pTime >= 0 && loadTime >= 0 && loadCount >= 0 && moderateRate >= 0 && seriousRate < 1 && severeRate < 1) {
            return true
        }
        return false
    }

    /**
     * The current value is stored before the readiness check, so it is part of the report. Without
     * commerce_duration, calls one to four raise the count to 4 and the fifth call reports; once
     * commerce_duration is stored, the sixth call reports.
     */
    fun recordEvent(key: String, ts: Long, desc: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, ts, desc), this, changeQuickRedirect, false, 40656).isSupported) {
            return
        }
        if (isEnabled() && monitoring) {
            // Values for any other timestamp are dropped without being stored or counted.
            if (ts != this.stats.createdAt) {
                return
            }
            this.statsValues[key] = desc ?: ""
            val ts2 = ts.toString()
            // A second patch point can decide readiness in place of the count rule below.
            val result = PatchProxy.proxy(arrayOf<Any>(ts2), this, changeQuickRedirect, false, 40642)
            // ready after five events, or after four when no commerce duration has arrived
            val shouldReport = if (result.isSupported) {
                result.result as Boolean
            } else {
                stallCounts[ts2] == 5 || (stallCounts[ts2] == 4 && this.statsValues["commerce_duration"] == null)
            }
            if (shouldReport) {
                val stats1 = this.stats
                // The fields are passed in order as fps, pTime, loadTime, loadCount and the three
                // rates; a failed check skips the report but still ends monitoring.
                if (stats1 != null && exceedsThresholds(stats1.p0Loaded, stats1.startTime + stats1.updatedAt, stats1.progress + stats1.loadProgress, stats1.updatedAt, stats1.loadProgress, stats1.p1Duration, stats1.p2Duration)) {
                    reportStats()
                }
                this.monitoring = false
                return
            }
            val map1 = this.stallCounts
            val ts1 = ts.toString()
            val num3 = this.stallCounts[ts.toString()]
            // Reached only when this call did not report; a missing entry counts as 0, so the
            // first call stores 1.
            map1[ts1] = (if (num3 != null) num3 else 0) + 1
        }
    }

    /**
     * Sends every stored pair under livesdk_mk_performance; local test runs also log a labelled
     * summary of selected keys, where a missing key prints as null.
     */
    fun reportStats() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40650).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog("livesdk_mk_performance", this.statsValues)
        if (LocalTestUtils.isLocalTest()) {
            val builder = StringBuilder().apply {
                append("p0已加载：")
                append(statsValues["p0_loaded"])
                append(", p0耗时： ")
                append(this@LiveMkStallManager.statsValues["p0_duration"])
                append(", p1耗时：")
                append(this@LiveMkStallManager.statsValues["p1_duration"])
                append(", ")
                append("p2耗时：")
                append(this@LiveMkStallManager.statsValues["p2_duration"])
                append(", 所有耗时：")
                append(this@LiveMkStallManager.statsValues["widget_duration"])
                append("\nFPS：")
                append(this@LiveMkStallManager.statsValues["avg_fps"])
                append(", 卡顿次数：")
                append(this@LiveMkStallManager.statsValues["ui_stall_count_sum"])
                append(", ")
                append("UI卡顿率：")
                append(this@LiveMkStallManager.statsValues["ui_total_stall_rate"])
                append(", 流卡顿率：")
                append(this@LiveMkStallManager.statsValues["video_total_stall_rate"])
                append('\n')
                append("轻度卡顿率：")
                append(this@LiveMkStallManager.statsValues["ui_slight_stall_rate"])
                append(", 中度卡顿率：")
                append(this@LiveMkStallManager.statsValues["ui_moderate_stall_rate"])
                append(", ")
                append("重度卡顿率：")
            }
            // The serious stall rate is appended last by appendAndLog, together with the log tag.
            LiveUtils.appendAndLog(builder, this.statsValues["ui_serious_stall_rate"], "LiveMkStallManager")
        }
    }

    /**
     * Runs the same check and report as recordEvent's final step without waiting for the count,
     * and clears monitoring whether or not the check passes.
     */
    fun checkStall() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40655).isSupported) {
            return
        }
        val stats1 = this.stats
        // loadProgress and progress are added in the reverse order from recordEvent, which gives
        // the same loadTime.
        if (stats1 != null && exceedsThresholds(stats1.p0Loaded, stats1.startTime + stats1.updatedAt, stats1.loadProgress + stats1.progress, stats1.updatedAt, stats1.loadProgress, stats1.p1Duration, stats1.p2Duration)) {
            reportStats()
        }
        this.monitoring = false
    }

    companion object {
        /**
         * Hook read by every PatchProxy call in this class; while it is null, the bodies below
         * run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
