/*
 * Measures how long room observer methods take per business type, in uptime milliseconds, and
 * sends the collected times as one monitor event. startTiming records a start timestamp,
 * stopTiming overwrites it with the elapsed time, and report sums, logs, sends and clears the
 * entries; each call does nothing when the setting is off.
 */
package app.room.observer

import android.os.SystemClock
import app.logging.LogUtils
import app.monitor.EventReporter
import app.monitor.MonitorEvent.MonitorEventBuilder
import com.bytedance.android.livesdk.config.LiveSettingKeys
import org.json.JSONObject

/**
 * Records the cost times of room observer methods per business type and reports them as one monitor event.
 */
class RoomObserverCostMonitor {

    /**
     * Maps method name to business type to a start timestamp, or, after stopTiming, to the elapsed
     * milliseconds.
     */
    val costTimes = mutableMapOf<String, MutableMap<String, Long>>()

    companion object {
        // Read once when the companion is initialized.
        val monitorEnabled: Boolean = LiveSettingKeys.LIVE_ROOM_CONTROLLER_COST_TIME_MONITOR.value

        val instance by lazy(LazyThreadSafetyMode.NONE) { RoomObserverCostMonitor() }
    }

    fun report(eventName: String) {
        if (monitorEnabled) {
            if (costTimes.isEmpty()) return
            var totalCostTime: Long = 0L
            val json = JSONObject()
            costTimes.forEach { (methodName, times) ->
                if (times.isNotEmpty()) {
                    times.forEach { (businessType, cost) ->
                        json.put(methodName + businessType, cost)
                        totalCostTime += cost
                    }
                }
            }
            json.put("total_cost_time", totalCostTime)
            LogUtils.debug("RoomObserverMonitor", json.toString())
            val builder = MonitorEventBuilder(eventName, EventReporter.EventChannel.LIVE_ROOM_OBSERVER).setMetrics(json)
            builder.flag = true
            builder.build().report()
            // Cleared so the next report covers only timings taken after this one.
            costTimes.clear()
        }
    }

    fun startTiming(methodName: String, businessType: String) {
        if (monitorEnabled){
            val times = if (costTimes.containsKey(methodName)) {
                costTimes[methodName]
            } else {
                mutableMapOf()
            }
            // Starting the same pair twice keeps only the later start time.
            times?.put(businessType, SystemClock.uptimeMillis())
            costTimes[methodName] = times!!
        }
    }

    fun stopTiming(methodName: String, businessType: String) {
        if (monitorEnabled){
            val times = costTimes[methodName]
            // Without a matching start nothing changes; a start at 1000 and a stop at 1250 store
            // 250.
            times?.let {
                val startTime = it[businessType]
                // replaces the recorded start time with the elapsed time
                startTime?.let { time ->
                    it[businessType] = SystemClock.uptimeMillis() - time
                }
            }
        }
    }
}
