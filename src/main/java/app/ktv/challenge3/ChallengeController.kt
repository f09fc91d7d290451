/*
 * Declares lifecycle and state-query operations for a challenge; getState may return null.
 */
package app.ktv.challenge3

import app.ktv.challenge.view.SingStateReducer.SingState

interface ChallengeController {
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun refreshState()
    fun getState(): SingState?
}
