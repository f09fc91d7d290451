/*
 * Measures milliseconds from an enter-success event to the next leave event and writes the result
 * into the leave event's content map; the state sits in the companion object, so all tracker
 * instances share it.
 */
package app.live.analytics2

/**
 * 会话时长计算器：记录进房时间，在离开时计算时长。
 */
class LiveDurationTracker : EventSink {

    companion object {
        var canRecordEnter: Boolean = true

        var enterTimeMillis: Long = 0L
    }

    override fun onEvent(event: String, content: MutableMap<String, String>) {
        when (event) {
            "livesdk_room_enter_success" -> {
                // Repeated enter successes keep the first start time until a leave resets the
                // flag.
                if (canRecordEnter) {
                    enterTimeMillis = System.currentTimeMillis()
                    canRecordEnter = false
                }
            }

            "livesdk_live_leave" -> {
                // Written only when an enter success was recorded since the last leave.
                if (enterTimeMillis != 0L) {
                    // Example: entering at 1000 and leaving at 4500 stores "3500".
                    content["duration_session"] =
                        (System.currentTimeMillis() - enterTimeMillis).toString()
                }
                canRecordEnter = true
                enterTimeMillis = 0L
            }
        }
    }

    override fun flush(toast: Any?) {
    }
}
