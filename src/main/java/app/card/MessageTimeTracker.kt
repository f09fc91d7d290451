/*
 * Runs a two-state machine over Start and Stop events. Stop while in Show switches to Hide,
 * increments count and stamps lastTime. Start while in Hide switches back and records the span
 * since that stamp. Events that don't change the state are ignored. The ten newest spans are kept,
 * and the optional listener hears each switch.
 */
package app.card

import com.google.common.collect.EvictingQueue

class MessageTimeTracker(
    message: CardBase<*>,
    private val listener: Listener?,
) {
    var count = 0
    var lastTime = 0L

    private val records = EvictingQueue.create<TimeRecord>(10)
    /**
     * Starts in Show, so a Start that comes before any Stop does nothing.
     */
    private var state: MessageAction = MessageAction.Show

    fun start() {
        dispatch(MessageEvent.Start)
    }

    fun stop() {
        dispatch(MessageEvent.Stop)
    }

    fun dispatch(event: MessageEvent) {
        when {
            state == MessageAction.Show && event == MessageEvent.Stop -> {
                state = MessageAction.Hide
                handleEffect(MessageState.Idle)
            }

            state == MessageAction.Hide && event == MessageEvent.Start -> {
                state = MessageAction.Show
                handleEffect(MessageState.Running)
            }
        }
    }

    private fun handleEffect(effect: MessageState) {
        when (effect) {
            MessageState.Idle -> {
                count++
                lastTime = System.currentTimeMillis()
                listener?.onMessageShow(count)
            }

            MessageState.Running -> {
                val now = System.currentTimeMillis()
                val last = lastTime
                // Skips the record when there is no stamp (0) or the clock went backwards; e.g.
                // lastTime 1000 and now 1500 give TimeRecord(1000, 1500), after which lastTime
                // resets to 0.
                if (last in 1..now) {
                    val record = TimeRecord(last, now)
                    records.add(record)
                    lastTime = 0L
                    listener?.onMessageShowDuration(count, record)
                }
            }
        }
    }

    data class TimeRecord(val startTime: Long, val endTime: Long) {
    }

    interface Listener {
        fun onMessageShow(count: Int)
        fun onMessageShowDuration(count: Int, record: TimeRecord)
    }
}
