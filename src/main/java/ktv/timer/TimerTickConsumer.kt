/*
 * Updates the timer view on each countdown tick and disposes its timer once remaining time drops
 * below zero.
 */
package ktv.timer

import com.bytedance.android.livesdk.ktvimpl.base.timer.CircleTimerView
import app.ktv.state.CountDownEvent
import io.reactivex.functions.Consumer

class TimerTickConsumer<T>(private val timerView: CircleTimerView, private val countdown: CountDownEvent) : Consumer<Long> {

    override fun accept(t: Long) {
        // The tick value is scaled by 50 and subtracted from the event's left time.
        timerView.lastUpdateTime = (countdown.leftTime - t * 50).toFloat()
        // E.g. 800 left of 1000 total gives 288 degrees; negative time is clamped to 0.
        timerView.arcAngle = (360f * timerView.lastUpdateTime / countdown.totalTime).coerceAtLeast(0f)
        if (timerView.lastUpdateTime < 0f) {
            timerView.timerDisposable.dispose()
        }
    }

}
