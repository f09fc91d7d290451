/*
 * Plays a pending number of diggs over time. Each startCountdown call disposes any running
 * interval and stores the new count. Each tick, on the main thread, takes a random batch off the
 * count and plays that many single diggs through the initializer's helper. The tick after the
 * count reaches zero disposes the interval.
 */
package app.chat.likes

import app.chat.panel2.DelayedTask
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DiggCountdownTimer(initializer: DelayedTask.TaskInitializer) :
    DelayedTask(initializer) {

    /**
     * The setting must be non-null, and its value is clamped to 2..4; at 2, every tick plays
     * exactly one digg.
     */
    private val maxBatch =
        PerformanceTestSettings.TEST_DIGG_ONCE_SHOW_DIGG_MIN.value!!
            .coerceAtLeast(2)
            .coerceAtMost(4)

    private var remainingDiggs = 0
    private var timer: Disposable? = null

    override fun startCountdown(count: Int) {
        cancelTimer()
        remainingDiggs = count
        timer = IntervalTimer.interval(DiggWidget.diggDelay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (remainingDiggs <= 0) {
                    cancelTimer()
                } else {
                    // Upper bound is exclusive
                    val increment = if (remainingDiggs > 1) (1 until maxBatch.coerceAtMost(remainingDiggs)).random() else 1
                    remainingDiggs -= increment
                    repeat(increment) { initializer.diggHelper().playSingleDigg() }
                }
            }
    }

    private fun cancelTimer() {
        timer?.dispose()
        timer = null
    }

    override fun reset() {
        cancelTimer()
    }
}
