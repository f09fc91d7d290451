/*
 * Counts down paid link time once per second on the main thread. Each tick lowers the local user's
 * remaining time and each entry of remainingTimes by 1000 ms, then notifies the listeners. Once
 * the user's own time falls below 1000 ms, finishSession records the leave. stopTimer disposes the
 * ticks and drops every listener.
 */
package app.sytato.playmode

import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.live.player.state2.LinkPlayerState
import app.logging.LogUtils
import app.ui.util.IntervalTimer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * 付费连麦计时器
 */
class BraveVelTimer(val disabled: Boolean) {

    var timerDisposable: Disposable? = null
    var totalTime = 0L
    var selfRemainingTime = 0L
    val remainingTimes = HashMap<String, Long>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun startTimer() {
        // Each tick passes a fixed 1000 ms to both countdowns, no matter how much real time has
        // passed between ticks.
        timerDisposable = IntervalTimer
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    tickSelf(1000)
                    tickOther(1000)
                }
    }

    fun stopTimer() {
        timerDisposable?.dispose()
        listeners.clear()
    }


    private fun tickSelf(timeDiff: Long) {
        if (disabled) return
        if (!canCountDown()) return
        if (totalTime == 0L) return
        if (selfRemainingTime <= 0) {
            LogUtils.error("garvinia_link_paid", "selfRemainingTime=$selfRemainingTime invalid")
            return
        }
        selfRemainingTime -= timeDiff
        listeners.forEach {
            it.onSelfTimeChanged(selfRemainingTime)
        }
        // Example: 1500 ms left becomes 500 ms, which is below 1000, so the leave is reported as
        // coming from the timer.
        finishSession(true)
    }

    fun canCountDown(): Boolean {
        if (disabled) return false
        // Counting stops only when the user is not in a link and the anchor service is not busy; a
        // missing service counts as not busy.
        if (!LinkPlayerState.inst().isInLink && AnchorEvroNexService.getService()?.isBusy() != true) return false
        return true
    }

    private fun tickOther(timeDiff: Long) {
        var shouldNotify = false
        remainingTimes.entries.forEach {
            // Example with entries 1500, 500 and 0: they become 500, 0 and 0, and listeners are
            // notified; when every entry is already 0 or below, nothing is sent.
            if (it.value >= timeDiff) {
                shouldNotify = true
                it.setValue(it.value - timeDiff)
            } else if (it.value > 0L) {
                shouldNotify = true
                it.setValue(0)
            }
        }
        if (shouldNotify) {
            listeners.forEach {
                it.onRemainingTimesChanged(remainingTimes)
            }
        }
    }

    fun finishSession(fromTimer: Boolean = true, willRemaining: Long? = null) {
        if (selfRemainingTime < 1000) {
            if (fromTimer) {
                BraveVelTracker.reportLeaveFromTimer(selfRemainingTime, totalTime)
            } else {
                BraveVelTracker.reportLeaveFromListChange(selfRemainingTime, totalTime, willRemaining)
            }
            AnchorEvroNexService.getService()?.setVisible(203, true)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Iteration works on a copy-on-write snapshot, so a callback may add or remove listeners
     * without disturbing the current pass.
     */
    val listeners = CopyOnWriteArrayList<Listener>()

    interface Listener {
        fun onRemainingTimesChanged(times: Map<String, Long>)
        fun onSelfTimeChanged(remaining: Long)
    }

    companion object {
        val instance: BraveVelTimer?
            get() = GuestEvroNexService.getService()?.getPanel() ?: AnchorEvroNexService.getService()?.getPanel()
    }
}
