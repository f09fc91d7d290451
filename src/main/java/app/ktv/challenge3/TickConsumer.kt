/*
 * On each countdown tick, notifies the view and records the remaining seconds, and signals once
 * when a third of the duration remains. At zero it either schedules a delayed status request or
 * reports a status timeout.
 */
package app.ktv.challenge3

import app.logging.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Handles each countdown tick.
 */
class TickConsumer<T>(private val challenge: KtvChallengeViewModel2) : Consumer<T> {

    override fun accept(value: T) {
        // Expects the source to emit Long values; any other type throws ClassCastException here.
        val tickValue = value as Long
        challenge.view?.onTick(tickValue)
        challenge.countdownSecond = tickValue

        // resultSent makes this fire only once; for example, with a duration of 60 it fires at the
        // first tick of 20 or below.
        if (challenge.countdownSecond <= challenge.config.duration * 0.33333334f && !challenge.resultSent) {
            challenge.resultSent = true
            challenge.view?.onOneThirdLeft()
        }

        val currentState = challenge.stateMachine.state

        if (tickValue == 0L) {
            if (currentState is ChallengeState.StartState) {
                challenge.view?.onTimeout()
                LogUtils.info("KtvChallengeLogMonitor", "checkStatusDelay")
                // For example, delaySeconds 3 gives 8000 ms, and a delaySeconds of zero falls back
                // to 15000 ms.
                val delay = if (challenge.config.delaySeconds != 0L)
                    challenge.config.delaySeconds * 1000 + 5000L
                else
                    15000L

                challenge.pendingDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StatusRequestConsumer(challenge))
            } else {
                challenge.view?.onStatusTimeout()
            }
        }
    }
}
