/*
 * Lists the target scores and target durations, in seconds, on offer for a singing challenge, with
 * an optional default for each. Every field is nullable and defaults to null, so a caller must
 * handle missing lists and missing defaults separately.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

public data class KtvSingingChallengeOptionParamsResponse(
    /**
     * 挑战目标得分列表
     */
    @SerializedName("score_list")
    public val scoreList: List<Long>? = null,

    /**
     * 挑战目标时长列表
     */
    @SerializedName("duration_second_list")
    public val durationSecondList: List<Long>? = null,
    /**
     * 挑战目标得分默认选项 (非必有)
     */
    @SerializedName("default_score")
    public val defaultScore: Long? = null,

    /**
     * 挑战目标时长默认选项 (非必有)
     */
    @SerializedName("default_duration_second")
    public val defaultDurationSecond: Long? = null,
)
