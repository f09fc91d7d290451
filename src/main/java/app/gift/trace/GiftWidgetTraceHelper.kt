/*
 * Records named trace events with their timestamp and the time since the previous event, but only
 * while startTimestamp is positive. In local tests each event is also logged.
 */
package app.gift.trace

import android.util.Log
import app.common.util.LocalTestUtils
import java.util.LinkedHashMap

object GiftWidgetTraceHelper {

    // disable trace
    @JvmField
    var startTimestamp = -1L

    @JvmField
    var timestamps: MutableMap<String, String> = LinkedHashMap()

    @JvmField
    var lastTimestamp = 0L

    fun logTrace(event: String) {
        if (startTimestamp > 0) {
            val timestamp = System.currentTimeMillis()
            // lastTimestamp starts at 0, so the first event's cost is its whole epoch-millisecond
            // value unless lastTimestamp is set beforehand.
            val cost = timestamp - lastTimestamp

            if (LocalTestUtils.isLocalTest()) {
                Log.e(
                    "GiftWidgetTraceHelper",
                    "$cost"
                )
                Log.e(
                    "GiftWidgetTraceHelper",
                    "$event; timestamp $timestamp"
                )
            }

            // A repeated event name overwrites its value but keeps its original place in the
            // LinkedHashMap.
            timestamps[event] = "$timestamp($cost)"
            lastTimestamp = timestamp
        }
    }
}
