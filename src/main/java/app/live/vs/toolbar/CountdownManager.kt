/*
 * Holds one process-wide countdown whose state lives in public fields that TickConsumer and
 * ResetAction change directly. start stores a finish callback, resets, then notifies listeners;
 * startCountdown swaps any running ticker for a new one that feeds TickConsumer every 1000 ms.
 * Listeners hear onStart, onReset and onTick from here, and onFinish from ResetAction.
 */
package app.live.vs.toolbar

import app.ui.util.IntervalTimer
import app.common.util.rx.RxTransformers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object CountdownManager {
    @JvmField
    var state = 0

    /**
     * -2 is the value reset restores; TickConsumer treats only exactly 0 as finished.
     */
    @JvmField
    var remainingMillis = -2L

    @JvmField
    var tickDisposable: Disposable? = null

    @JvmField
    var onFinish: (() -> Unit)? = null

    @JvmField
    val listeners = mutableListOf<Listener>()

    @JvmField
    var isDialogShowing = false

    @JvmField
    var status = ""

    interface Listener {
        fun onStart()
        fun onTick(remainingMillis: Long)
        fun onReset()
        fun onFinish()
    }

    fun addListener(listener: Listener) {
        listeners += listener
    }

    fun removeListener(listener: Listener): Boolean {
        return listeners.remove(listener)
    }

    fun start(onFinish: () -> Unit) {
        this.onFinish = onFinish
        // Because reset runs first, listeners see onReset before onStart.
        reset()
        listeners.forEach { it.onStart() }
    }

    /** Drops the stored finish callback, so a later finish does not run it. */
    fun clearPendingCallback() {
        onFinish = null
    }

    fun isActive(): Boolean = state != 1

    fun reset() {
        state = 0
        remainingMillis = -2L
        listeners.forEach { it.onReset() }
    }

    // 以毫秒为单位开始倒计时
    fun startCountdown(remainMs: Long) {
        // 先停止之前的倒计时
        tickDisposable?.dispose()

        // 记录剩余时间
        remainingMillis = remainMs

        // 开始每1000毫秒触发一次的定时任务
        tickDisposable = IntervalTimer.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers())
            .subscribe(TickConsumer)
    }

    // 停止倒计时
    fun stop() {
        tickDisposable?.dispose()
        status = "not_start"
    }
}
