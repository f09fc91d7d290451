package app.chat.message.monitor

import android.os.Handler
import app.live.room.config.ColdRoomConfig

/**
 * Every interval it marks the room low-activity if fewer events than the threshold arrived, then
 * resets the count.
 */
class RefreshTicker(
    private val config: ColdRoomConfig?,
    private val handler: Handler?
) {
    // 是否为低活跃
    private var isLowActivity = false

    // 事件数量统计
    @JvmField
    var eventCount = 0

    /** Whether the last interval counted fewer events than the threshold. */
    val lowActivity: Boolean
        get() = isLowActivity

    private fun calculateActivity() {
        // Default threshold is 60 events when no config is given.
        isLowActivity = eventCount < (config?.coldRoomIntervalMaxMessageSize ?: 60)
        eventCount = 0
    }

    private fun getInterval(): Long {
        // Config value is in seconds; the default of 20 gives 20000 ms.
        return (config?.coldRoomIntervalTime ?: 20) * 1000L
    }

    private val tickTask = object : Runnable {
        override fun run() {
            calculateActivity()
            // With a null handler nothing is rescheduled.
            handler?.postDelayed(this, getInterval())
        }
    }

    /** Starts counting intervals; the first ends one interval from now. */
    fun start() {
        handler?.removeCallbacks(tickTask)
        handler?.postDelayed(tickTask, getInterval())
    }

    fun stop() {
        handler?.removeCallbacks(tickTask)
    }
}
