/*
 * Holds a count and a nullable list of GroupUser read from the count and group_user JSON keys,
 * with value equality over both fields and element-wise list comparison.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class GroupData(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("group_user")
    val groupUsers: List<GroupUser>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupData) return false

        if (count != other.count) return false
        if (groupUsers != other.groupUsers) return false

        return true
    }

    /**
     * Example: count 3 with a null list gives 31*3+0 = 93.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (groupUsers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupData(" +
            "count=$count, " +
            "group_users=$groupUsers)"
    }
}
