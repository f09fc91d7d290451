/*
 * Drives a repeating tick on a Handler for subclasses, picking a hot or a normal interval, and
 * holds batch sizes and intervals seeded from live config settings that stats can later override.
 * start posts the self-rescheduling runnable, each run calls onTick unless paused, and stop
 * removes it.
 */
package app.live.message.schedule

import android.os.Handler
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.live.message.schedule.UpdateListeners.UpdateCallback
import live.util.LiveStatsParser.LiveStats
import live.util2.LiveUtils

abstract class BaseScheduler(private val handler: Handler) : UpdateListeners {
    protected val listeners = mutableListOf<UpdateCallback>()

    /**
     * Duplicates are not filtered, so adding one callback twice keeps two entries.
     */
    fun addListener(listener: UpdateCallback) {
        listeners.add(listener)
    }
    protected abstract fun onTick()

    // Ticks unless paused, then reschedules itself with the interval for the current mode
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!isPaused) onTick()
            // Reposts even while paused, so pausing only skips onTick and the loop runs until
            // stop; tickMs is read on each run, so a change to isHot applies from the next delay.
            handler.postDelayed(this, tickMs)
        }
    }

    /**
     * With isHot true and hotIntervalMs 500, the next tick is posted 500 ms later.
     */
    protected val tickMs: Long
        get() = if (isHot) hotIntervalMs.toLong() else normalIntervalMs.toLong()

    @JvmField
    var isHot = false
    var isActive = false
    var isPaused = false

    /** Starts the ticks; the first comes after one interval. */
    fun start() {
        // Removing first leaves one pending tick, so calling start twice does not double the rate.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, tickMs)
    }

    /** Stops the ticks. */
    fun stop() {
        handler.removeCallbacks(tickRunnable)
    }

    /**
     * Read once at construction; the cast throws if a setting is not a Number.
     */
    protected var hotBatchSize: Int = (LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE, "LiveConfigSettingKeys.LI\u2026_WIDGET_SHOW_MSG_PER_SIZE", "LiveConfigSettingKeys.LI\u2026T_SHOW_MSG_PER_SIZE.value") as Number).toInt()
    protected var hotIntervalMs: Int = (LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS, "LiveConfigSettingKeys.LI\u2026IDGET_SHOW_MSG_PER_MILLIS", "LiveConfigSettingKeys.LI\u2026SHOW_MSG_PER_MILLIS.value") as Number).toInt()
    protected var normalBatchSize: Int = (LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE_NON_HOT, "LiveConfigSettingKeys.LI\u2026SHOW_MSG_PER_SIZE_NON_HOT", "LiveConfigSettingKeys.LI\u2026SG_PER_SIZE_NON_HOT.value") as Number).toInt()
    protected var normalIntervalMs: Int = (LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS_NON_HOT, "LiveConfigSettingKeys.LI\u2026OW_MSG_PER_MILLIS_NON_HOT", "LiveConfigSettingKeys.LI\u2026_PER_MILLIS_NON_HOT.value") as Number).toInt()

    fun updateSettings(stats: LiveStats?) {
        // Only values above zero replace a field, so zero keeps the current setting, and null
        // stats change nothing.
        if (stats != null) {
            stats.hotCountAndroid.takeIf { it > 0 }?.let { hotBatchSize = it.toInt() }
            stats.normalCountAndroid.takeIf { it > 0 }?.let { normalBatchSize = it.toInt() }
            stats.hotDurationAndroid.takeIf { it > 0 }?.let { hotIntervalMs = it.toInt() }
            stats.normalDurationAndroid.takeIf { it > 0 }?.let { normalIntervalMs = it.toInt() }
        }
    }
}
