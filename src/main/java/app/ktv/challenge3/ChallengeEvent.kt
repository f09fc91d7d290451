/*
 * Models challenge events as a closed hierarchy: each event carries a fixed label, and score,
 * timing and failure details travel as payload fields.
 */
package app.ktv.challenge3

import app.live.message.AccompanimentSong

sealed class ChallengeEvent(val label: String) {
    object PrepareEvent : ChallengeEvent("OnPrepare")

    class StartEvent(val startValue: Long, val endValue: Long) : ChallengeEvent("OnStart")

    class UpdateScoreEvent(val oldScore: Long, val newScore: Long) : ChallengeEvent("OnUpdateScore")

    class SuccessEvent(val score: Long, val timeMillis: Long) : ChallengeEvent("OnSuccess")

    class FailureEvent(
        val reason: AccompanimentSong?,
        val retryable: Boolean,
        val fatal: Boolean,
    ) : ChallengeEvent("OnFailure")

    object EndEvent : ChallengeEvent("OnEnd")

    object CloseEvent : ChallengeEvent("OnClose")

    /**
     * The string form is the label alone and leaves out any payload values.
     */
    override fun toString(): String = label
}
