/*
 * Pairs a notice group number with its count and accepts the long or one-letter JSON keys.
 * Equality, hash and text use both values.
 */
package app.follow.badge

import com.google.gson.annotations.SerializedName

class NoticeCount(
        @JvmField
        @SerializedName(value = "group", alternate = ["g"])
        val group: Int = 0,

        @JvmField
        @SerializedName(value = "count", alternate = ["c"])
        val count: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeCount) return false
        return group == other.group &&
                count == other.count
    }

    override fun hashCode(): Int {
        // For example, group 38 with count 2 hashes to 38*31+2 = 1180.
        var result = group
        result = 31 * result + count
        return result
    }

    override fun toString(): String = buildString {
        append("NoticeCount")
        append("(group=")
        append(group)
        append(", count=")
        append(count)
        append(")")
    }
}
