package app.ktv.challenge3

/**
 * Holds no state or members.
 */
object ChallengeHolder
