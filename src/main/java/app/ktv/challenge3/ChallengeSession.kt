/*
 * Exposes a challenge's configuration and elapsed time, and a way to start it.
 */
package app.ktv.challenge3

interface ChallengeSession {
    val elapsedTime: Long
    fun start()
    val config: ChallengeConfig
}
