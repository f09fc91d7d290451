/*
 * Collects timing data for each BaseMessage whose timestamps are marked usable, and reports the
 * averages on release. onMessage works out five durations from the message's timestamps, adds each
 * divided by 1000 to a running total, counts the message and always returns false. onRelease
 * divides each total by its count and multiplies by 1000 again. It then logs the five averages and
 * sends them as one report event.
 */
package g.a.a.a.w2.interceptor

import app.monitor.EventReporter
import app.logging.LogUtils
import app.live.message.BaseMessage
import com.ss.ugc.live.sdk.message.data.IMessage
import org.json.JSONObject

class MessageLatencyInterceptor : LifecycleInterceptorBase() {
    /**
     * Running sums of each duration divided by 1000. onRelease multiplies them back by 1000 after
     * averaging.
     */
    var httpCostTotal: Float = 0F
    var decodeCostTotal: Float = 0F
    var decodeDispatchTotal: Float = 0F
    var dispatchCostTotal: Float = 0F
    var clientCostTotal: Float = 0F
    /**
     * httpCount counts only messages with a positive http cost, so the http average has its own
     * divisor. messageCount counts every usable message.
     */
    var httpCount: Int = 0
    var messageCount: Int = 0

    override fun onMessage(message: IMessage): Boolean {
        (message as? BaseMessage)?.let {
            if (!it.isTimeCostCanUse) {
                return false
            }
            // the http cost is only known for messages fetched over http (messageFrom == 0)
            val httpCost = if (it.messageFrom == 0) {
                it.receiveTime - it.httpSendTime
            } else {
                0L
            }
            val decodeCost = it.decodeEndTime - it.decodeStartTime
            val decodeDispatchInterval = it.enqueueDispatchTime - it.decodeEndTime
            val dispatchCost = it.consumeTime - it.enqueueDispatchTime
            val totalClientCost = it.consumeTime - it.receiveTime

            // A zero or negative http cost, including every non-http message, is left out of both
            // the http total and its count.
            if (httpCost > 0) {
                httpCostTotal += (httpCost.toFloat() / 1000)
                httpCount++
            }
            decodeCostTotal += (decodeCost.toFloat() / 1000)
            decodeDispatchTotal += (decodeDispatchInterval.toFloat() / 1000)
            dispatchCostTotal += (dispatchCost.toFloat() / 1000)
            clientCostTotal += (totalClientCost.toFloat() / 1000)
            messageCount++
        }

        return false
    }

    override fun onRelease() {
        // Nothing is logged or reported when no usable message arrived, which also keeps the
        // divisions from dividing by zero.
        if (messageCount > 0) {
            // Example: an http total of 0.25 over 2 messages averages 0.125 and is reported as
            // 125. toLong drops any fraction.
            val httpCost = if (httpCount > 0) {
                ((httpCostTotal / httpCount) * 1000).toLong()
            } else {
                0L
            }
            val decodeCost = ((decodeCostTotal / messageCount) * 1000).toLong()
            val decodeDispatchInterval =
                ((decodeDispatchTotal / messageCount) * 1000).toLong()
            val dispatchCost = ((dispatchCostTotal / messageCount) * 1000).toLong()
            val totalClientCost = ((clientCostTotal / messageCount) * 1000).toLong()

            LogUtils.info("garvinia_msg",
                "httpCost: $httpCost, decodeCost: $decodeCost, decodeDispatchInterval: $decodeDispatchInterval, dispatchCost: $dispatchCost, totalClientCost: $totalClientCost"
            )

            EventReporter.report(
                "garvinia_message_dispatch_cost_status",
                EventReporter.EventChannel.LIVE_MESSAGE,
                JSONObject(),
                JSONObject().apply {
                    put("http_cost", httpCost)
                    put("decode_cost", decodeCost)
                    put("decode_dispatch_interval", decodeDispatchInterval)
                    put("dispatch_cost", dispatchCost)
                    put("total_client_cost", totalClientCost)
                },
                JSONObject()
            )
        }
    }
}
