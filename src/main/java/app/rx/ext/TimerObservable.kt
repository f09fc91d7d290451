/*
 * Adapts an Android CountDownTimer into an Observable source. Each subscription builds its own
 * timer and emits the milliseconds left on every tick. It then emits 0 and completes when the time
 * runs out. Disposing the subscription cancels that timer.
 */
package app.rx.ext

import android.os.CountDownTimer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable

class TimerObservable(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) : ObservableOnSubscribe<Long> {
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        // The cancellable is set before start(), so disposal at any point after this cancels the
        // timer.
        CountdownTickTimer(emitter, millisInFuture, countDownInterval)
            .also { timer -> emitter.setCancellable(TimerCancellable(timer)) }
            .also(CountdownTickTimer::start)
    }

    private class TimerCancellable(private val timer: CountdownTickTimer) : Cancellable {
        override fun cancel() =
            timer.cancel()
    }

    private class CountdownTickTimer(
        private val emitter: ObservableEmitter<Long>,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Sends 0 as the final value so that downstream always sees the count reach zero before
         * completion.
         */
        override fun onFinish() {
            emitter.onNext(0L)
            emitter.onComplete()
        }

        /**
         * Each tick sends the milliseconds still left, counting down toward the 0 that onFinish
         * sends.
         */
        override fun onTick(millisUntilFinished: Long) =
            emitter.onNext(millisUntilFinished)
    }
}
