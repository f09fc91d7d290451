/*
 * Starts tasks from the initializer in small random batches on a 200 ms main-thread tick until the
 * requested count runs out. scheduleTicks sets the count and replaces any running timer, and pause
 * stops ticking but leaves remaining unchanged. cancelTimer is the teardown both of them use, so
 * at most one timer subscription is live at a time.
 */
package app.animation

import app.ui.util.IntervalTimer
import app.torlarex.widget.task.DelayedTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.random.Random

class ThrottledScheduler(initializer: DelayedTask.TaskInitializer) : DelayedTask(initializer) {
    private var timer: Disposable? = null
    private var remaining: Int = 0

    override fun pause() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 54737).isSupported) {
            return
        }
        cancelTimer()
    }

    // Every 200 ms starts a random share of the remaining tasks until none are left.
    override fun scheduleTicks(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 54738).isSupported) {
            return
        }
        cancelTimer()
        remaining = count
        timer = IntervalTimer.interval(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 54736).isSupported) {
                    return@subscribe
                }
                // If count is zero or negative, the first tick only disposes the timer and no task
                // starts.
                if (remaining <= 0) {
                    cancelTimer()
                    return@subscribe
                }
                // nextInt excludes its upper bound: with remaining 10, min gives 4 and the batch
                // is 1 to 3; with remaining 2, nextInt(1, 2) always returns 1.
                val toRun = if (remaining > 1) Random.Default.nextInt(1, min(4, remaining)) else 1
                remaining -= toRun

                repeat(toRun) {
                    initializer.create().start()
                }
            }
    }

    private fun cancelTimer() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 54741).isSupported) {
            return
        }
        // Disposing stops the interval; nulling the field lets a later call find no timer to
        // dispose.
        timer?.dispose()
        timer = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
