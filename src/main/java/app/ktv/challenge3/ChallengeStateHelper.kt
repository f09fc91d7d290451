package app.ktv.challenge3

/**
 * Whether the room's singing challenge is running, and its id, as the challenge flow last set
 * them (the flow's manager marks it active when the status response says a challenge is running
 * and clears it when the challenge ends). Read by the KTV service and by the controls that are
 * locked while a challenge runs.
 */
object ChallengeStateHelper {

    @JvmStatic
    @Volatile
    var isChallengeActive: Boolean = false

    @JvmStatic
    @Volatile
    var currentChallengeId: Long = 0L

    /** Marks the challenge [challengeId] as running. */
    @JvmStatic
    fun start(challengeId: Long) {
        currentChallengeId = challengeId
        isChallengeActive = true
    }

    /** Marks the challenge as ended. */
    @JvmStatic
    fun end() {
        isChallengeActive = false
        currentChallengeId = 0L
    }
}
