/*
 * Holds an enable flag and a request interval, each mapped from its JSON name. They default to
 * false and 0 when built without arguments.
 */
package app.follow.badge

import com.google.gson.annotations.SerializedName

class FollowSettings(
    @JvmField
    @SerializedName("enable")
    val enabled: Boolean = false,

    @JvmField
    @SerializedName("request_interval")
    val requestInterval: Long = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowSettings) return false
        return enabled == other.enabled &&
                requestInterval == other.requestInterval
    }

    override fun hashCode(): Int {
        // The flag maps to 1 or 0 before the interval's hash is mixed in. For example, enabled
        // with interval 5 gives 31*1+5 = 36.
        var result = if (enabled) 1 else 0
        result = 31 * result + requestInterval.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("FollowSettings")
        append("(enable=")
        append(enabled)
        append(", interval=")
        append(requestInterval)
        append(")")
    }
}
