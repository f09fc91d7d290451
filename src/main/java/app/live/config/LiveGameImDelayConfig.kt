/*
 * Holds the max, min and default delays in milliseconds, which are 10000, 1000 and 7000 by
 * default, and gives value equality over the three.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LiveGameImDelayConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // ms
    @SerializedName("max")
    val maxDelay: Long = 10 * 1000L

    // ms
    @SerializedName("min")
    val minDelay = 1 * 1000L

    // ms
    @SerializedName("default")
    public val defaultDelay = 7 * 1000L

    /**
     * Two configs are equal only when all three Long values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveGameImDelayConfig) return false
        return maxDelay == other.maxDelay && minDelay == other.minDelay && defaultDelay == other.defaultDelay
    }

    /**
     * Mixes the three Long hash codes with a factor of 31 in max, min, default order, over the
     * same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = maxDelay.hashCode()
        result = 31 * result + minDelay.hashCode()
        result = 31 * result + defaultDelay.hashCode()
        return result
    }

    /**
     * The labels follow the JSON keys, except that the default delay is printed as defaultValue.
     */
    override fun toString(): String {
        return "LiveGameImDelayConfig(max=$maxDelay, min=$minDelay, defaultValue=$defaultDelay)"
    }
}
