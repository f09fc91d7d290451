package app.message.decode

import app.monitor.EventReporter
import com.ss.ugc.live.sdk.message.interfaces.IMonitor
import org.json.JSONObject

/**
 * The message SDK's monitor: each event goes to the live modules' EventReporter under the
 * LIVE_MESSAGE channel, with state as its category, data as its metrics and extra as its extra.
 */
class MessageFilter : IMonitor {
    override fun monitor(traffic: String, state: JSONObject?, data: JSONObject?, extra: JSONObject?) {
        EventReporter.report(traffic, EventReporter.EventChannel.LIVE_MESSAGE, -1L, state, data, extra)
    }

    override fun monitorLatency(traffic: String, latency: Long, state: JSONObject?, data: JSONObject?, extra: JSONObject?) {
        EventReporter.report(traffic, EventReporter.EventChannel.LIVE_MESSAGE, latency, state, data, extra)
    }
}
