/*
 * Declares callbacks for a challenge view, covering timing and countdown ticks, score and status
 * changes, failures with a retry flag and optional song, results, and lifecycle moments.
 */
package app.ktv.challenge3

import app.live.message.KtvChallengeRankMessage
import app.live.message.AccompanimentSong

interface ChallengeListener {
    fun onTimeUpdate(current: Long, total: Long?)
    fun onTick(remaining: Long)
    fun onScoreUpdate(oldScore: Long, newScore: Long)
    fun onEnabledChange(enabled: Boolean)
    fun onStatusChange(status: Int)
    fun onTimeout()
    fun clear()
    fun close()
    fun onFailure(reason: Int, retryable: Boolean, song: AccompanimentSong?)
    fun onFinish()
    fun onResult(message: KtvChallengeRankMessage?, text: String?)
    fun prepare()
    fun onReady()
    fun onRestart()
    fun onStatusTimeout()
    fun onOneThirdLeft()
    fun onCountdownFinished()
}
