/*
 * When the countdown completes, clears the rank-shown flag, stops any song state and notifies the
 * view, ignoring the emitted value.
 */
package app.ktv.challenge3

import io.reactivex.functions.Consumer

/** Fires when the song countdown completes. */
class CountdownFinishConsumer<T>(private val challenge: KtvChallengeViewModel2) : Consumer<T> {
    override fun accept(value: T) {
        challenge.rankShown = false
        challenge.songState?.stop()
        challenge.view?.onCountdownFinished()
    }
}
