/*
 * Holds the live state of a singing challenge. This covers its id, switch status, whether a
 * challenge is running, the countdown, the current score and the duration and score targets.
 * Fields default to zero or false and stay mutable after Gson fills them.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so equals, hashCode and copy are not generated.
 */
public class SingingChallengeStatus {
    @SerializedName("challenge_id")
    public var challengeId: Long = 0L

    @SerializedName("switch_status")
    public var switchStatus: Long = 0L

    @SerializedName("is_in_singing_challenge")
    public var isInSingingChallenge: Boolean = false

    @SerializedName("countdown_second")
    public var countdownSecond: Long = 0L

    @SerializedName("current_score")
    public var currentScore: Long = 0L

    @SerializedName("target_duration_second")
    public var targetDurationSecond: Long = 0L

    @SerializedName("target_score")
    public var targetScore: Long = 0L

    /**
     * Labels each value with its JSON key rather than its property name. A fresh instance
     * therefore prints challenge_id=0, switch_status=0, is_in_singing_challenge=false and zero for
     * the rest.
     */
    override fun toString(): String {
        return "challenge_id=${challengeId}, switch_status=${switchStatus}, is_in_singing_challenge=${isInSingingChallenge}, " +
                "countdown_second=${countdownSecond}, current_score=${currentScore}, " +
                "target_duration_second=${targetDurationSecond}, target_score=${targetScore}"
    }
}
