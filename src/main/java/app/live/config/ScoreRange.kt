/*
 * Immutable score interval whose two Floats are bound by Gson through field-targeted annotations,
 * because the properties are declared as constructor parameters.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 卡片积分区间
 */
class ScoreRange(

    /**
     * 分数下界
     */
    @field:SerializedName("minScore") val minScore: Float,
    /**
     * 分数上界
     */
    @field:SerializedName("maxScore") val maxScore: Float
) {
    /**
     * Formats the interval as [min, max]; for example, minScore 1.5 and maxScore 3.0 give "[1.5,
     * 3.0]".
     */
    override fun toString(): String {
        return StringBuilder().append('[').append(minScore).append(", ").append(maxScore).append(
            ']'
        ).toString()
    }
}
