package app.ktv.challenge2

import app.ktv.challenge3.KtvChallengeViewModel2

/**
 * When the selected-song lists offer the sing challenge's order guide: the server's ordered-song
 * reply tells from how many distinct songs on (display_challenge_card_threshold, -1 when absent).
 */
object KtvChallenges {

    /** The latest display_challenge_card_threshold of the ordered-song list; -1 shows no guide. */
    @JvmStatic
    var displayChallengeCardThreshold: Long = -1L

    /** Whether a challenge can be opened with [songCount] distinct songs ordered and none running. */
    @JvmStatic
    fun canEnterChallenge(songCount: Int): Boolean {
        val threshold = displayChallengeCardThreshold
        if (threshold < 0) return false
        return songCount >= threshold && !KtvChallengeViewModel2.isChallengeOngoing()
    }
}
