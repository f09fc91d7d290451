/*
 * Process-wide countdown driven by an Rx interval. startTimer stores the remaining milliseconds
 * and subscribes TickConsumer. Each tick subtracts 1000 and reports the new value to every
 * registered listener. Once the value is exactly zero, the tick instead posts
 * ResetBroadcastPauseAction to the main thread. reset clears the counters and calls onReset on
 * every listener, and stopTimer disposes the subscription and sets the status.
 */
package app.live.broadcast.toolbar

import app.common.util.postToMainThread
import app.ui.util.IntervalTimer
import app.common.util.rx.RxTransformers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

object CountdownTimer {

    val listeners = arrayListOf<CountdownListener>()
    var timerDisposable: Disposable? = null
    var count = 0
    var remainingTime = -2L

    var status = ""
        private set
    private var onFinish: (() -> Unit)? = null
    var isRunning = false

    fun addListener(listener: CountdownListener) {

        listeners.add(listener)
    }

    fun removeListener(listener: CountdownListener) = listeners.remove(listener)

    fun reset() {

        count = 0
        remainingTime = -2L

        for (listener in listeners) {
            listener.onReset()
        }
    }

    fun setStatus(status: String) {

        this.status = status
    }

    fun startTimer(time: Long) {

        // Disposing first stops a repeated start from leaving two intervals decrementing the same
        // remainingTime.
        timerDisposable?.dispose()
        remainingTime = time
        timerDisposable = IntervalTimer.interval(0, 1000, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).subscribe(TickConsumer)
    }

    fun stopTimer() {

        timerDisposable?.dispose()
        status = "not_start"
    }

    interface CountdownListener {

        fun onTick(remaining: Long)

        fun onReset()

        fun onFinish()
    }

    // Runs once per second: at zero hands over to the reset action, otherwise counts down and notifies listeners.
    private object TickConsumer : Consumer<Long> {
        override fun accept(t: Long?) {
            if (remainingTime == 0L) {

                postToMainThread(0, false, false, ResetBroadcastPauseAction)
            } else {

                // Starting at 3000, successive ticks report 2000, 1000 and 0; the tick after that
                // finds zero and posts the reset action.
                remainingTime -= 1000L

                for (listener in listeners) {

                    listener.onTick(remainingTime)
                }
            }
        }
    }
}
