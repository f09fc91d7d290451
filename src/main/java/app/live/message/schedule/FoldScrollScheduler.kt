/*
 * Schedules message list updates. The first three ticks, and any tick that is not both hot and
 * active, emit a full ALL batch of the current mode's batch size. While hot and active, ticks walk
 * a cycle: indices up to foldThreshold emit SCROLL updates with a random visible count, later
 * indices up to foldThreshold + scrollRange emit single-message FOLD updates, and then the cycle
 * restarts with freshly drawn lengths.
 */
package app.live.message.schedule

import android.os.Handler
import app.live.config.TorlaRexUpdateHotOptConfig
import kotlin.random.Random

internal class FoldScrollScheduler(handler: Handler, private val config: TorlaRexUpdateHotOptConfig) : BaseScheduler(handler) {
    private var tickCount: Long = 0
    private var cycleIndex = 0
    private var foldThreshold = 0
    private var scrollRange = 0
    private var visibleCount = 0
    private var extraCount = 0

    override fun onTick() {
        if (tickCount < 3) {
            // Resetting cycleIndex means the next hot, active tick starts a new cycle at index 1
            // and redraws its lengths.
            cycleIndex = 0
            emitAll()
        } else if (isHot && isActive) {
            cycleIndex++
            preparePattern()
            emitUpdate()
        } else {
            cycleIndex = 0
            emitAll()
        }
        tickCount++
    }

    // Restarts the scroll/fold cycle when it is over and picks new random counts for it
    private fun preparePattern() {
        // Example: foldThreshold 2 and scrollRange 1 give scroll at indices 1 and 2 and a fold at
        // 3; index 4 wraps back to 1 and both lengths are drawn again.
        if (cycleIndex > foldThreshold + scrollRange) {
            cycleIndex = 1
        }
        if (cycleIndex == 1) {
            foldThreshold = randomInRange(config.scrollTimesFloor, config.scrollTimesUpper)
            scrollRange = randomInRange(config.foldTimesFloor, config.foldTimesUpper)
        }
        // The visible count is redrawn on every hot tick, not once per cycle.
        visibleCount = randomInRange(config.scrollMsgCountFloor, config.scrollMsgCountUpper)
        // extraCount carries discardDelayMsgTimeSec only when discarding is enabled, otherwise 0.
        extraCount = if (config.discardDelayMsgEnable) config.discardDelayMsgTimeSec else 0
    }

    private fun emitUpdate() {
        if (cycleIndex <= foldThreshold) {
            for (cb in listeners) {
                cb.onUpdate(UpdateInfo(visibleCount, UpdateType.SCROLL, extraCount))
            }
        } else {
            for (cb in listeners) {
                cb.onUpdate(UpdateInfo(1, UpdateType.FOLD, 0))
            }
        }
    }

    private fun emitAll() {
        val count = if (isHot) hotBatchSize else normalBatchSize
        for (cb in listeners) {
            cb.onUpdate(UpdateInfo(count, UpdateType.ALL, 0))
        }
    }

    // Random value in [min, max], or min when the range is empty
    private fun randomInRange(min: Int, max: Int): Int {
        return if (min >= max) min else Random.nextInt(min, max+1)
    }
}
