/*
 * Answers web bridge calls by type, using the one state given at construction: the finished raw
 * result, a submit notification, or the time left before the draw. Unknown types finish with
 * failure.
 */
package app.lottery.state

import app.event3.EventChannel
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import kotlin.math.max

internal class LotteryJsBridge(
    private val onSubmit: EventChannel<Unit>,
    private val state: LotteryState
) : BaseHybridHandler<Any, JsonObject>() {

    override fun handle(params: Any, context: BridgeContext) {
        // A wrong params class throws ClassCastException; a null type reaches else and fails.
        params as JsParams
        when (params.type) {
            "get_lottery_result" -> {
                // Outside Finished, or with no raw response, data is sent as JSON null.
                val s = if (state is LotteryState.Finished) state else null
                finishWithResult(JsonObject().apply {
                    add("data", s?.finishInfo?.rawResponse ?: JsonNull.INSTANCE)
                })
            }
            "anchor_submit_success" -> {
                // Pushes to the submit channel before acknowledging the call.
                onSubmit.send(Unit)
                finishWithSuccess()
            }
            "get_lottery_left_time" -> {
                val leftTime = if (state is LotteryState.Waiting) {
                    // Clamped at zero: a draw 5000 ms ago gives max(-5000, 0) = 0.
                    max(state.info.localDrawTime - System.currentTimeMillis(), 0L)
                } else {
                    0L
                }
                finishWithResult(JsonObject().apply {
                    // The milliseconds are sent as a string, not a number.
                    add("timeLeft", JsonPrimitive(leftTime.toString()))
                })
            }
            else -> finishWithFailure()
        }
    }

    override fun release() {
    }

    data class JsParams(
        @SerializedName("type")
        val type: String?
    )
}
