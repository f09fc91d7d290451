/*
 * Holds mutable challenge settings; numeric fields default to zero, except level 2 and
 * timeLimitMillis -1.
 */
package app.ktv.challenge3

class ChallengeConfig {
    var targetScore = 0L
    var minScore    = 0L
    var duration    = 0L
    var delaySeconds = 0L
    var title: String? = null
    var level: Int = 2
    var timeLimitMillis: Long = -1L
    var switchStatus = 0
    var challengeId = 0L
    var countdownSecond = 0L
    var currentScore = 0L
}
