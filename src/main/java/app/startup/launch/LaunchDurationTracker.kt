/*
 * Collects launch milestone timings keyed by event name and reports them once as a single
 * "launch_duration" event. Timings accumulate in eventTimes through recordEvent until
 * "first_frame_time" arrives. That event sets reported, clamps the three known values and logs
 * them, and any later call is ignored.
 */
package app.startup.launch

import app.ads.event.log.EventBuilder
import app.log2.EventLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LaunchDurationTracker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    val eventTimes = HashMap<String, Long>()
    @JvmField
    var reported = false

    fun recordEvent(event: String, time: Long) {
        if (!PatchProxy.proxy(arrayOf(event, time), this, changeQuickRedirect, false, 135491).isSupported) {
            if (reported) {
                return
            }
            eventTimes[event] = time
            // Only this event triggers the report, and it is stored first, so its own value is
            // included.
            if (event == "first_frame_time") {
                reported = true
                reportDurations()
            }
        }
    }

    private fun reportDurations() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 135490).isSupported) {
            return
        }
        // Missing or out-of-range timings are reported as -1
        eventTimes["onResume"] = eventTimes["onResume"]?.takeIf { it in 0L..20000L } ?: -1L
        eventTimes["onWindowFocusChanged"] = eventTimes["onWindowFocusChanged"]?.takeIf { it in 0L..20000L } ?: -1L
        // First frame allows up to 60000 and the other two up to 20000, so a value of 25000 is
        // kept here but would become -1 for onResume.
        eventTimes["first_frame_time"] = eventTimes["first_frame_time"]?.takeIf { it in 0L..60000L } ?: -1L
        val builder = EventBuilder.newBuilder()
        builder.put("onResume", eventTimes["onResume"])
        builder.put("onWindowFocusChanged", eventTimes["onWindowFocusChanged"])
        builder.put("first_frame_time", eventTimes["first_frame_time"])
        EventLogger.logEventMap("launch_duration", builder.params)
    }

}
