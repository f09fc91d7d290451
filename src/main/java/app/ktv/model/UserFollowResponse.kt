/*
 * Carries one is_followed flag; equals compares it, hashCode maps true to 1 and false to 0, and
 * toString labels output GetUserFollowRelationResponse with key isFollow.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class UserFollowResponse(
    @SerializedName("is_followed")
    val isFollowed: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFollowResponse) return false

        return isFollowed == other.isFollowed
    }

    override fun hashCode(): Int {
        return if (isFollowed) 1 else 0
    }

    override fun toString(): String {
        return "GetUserFollowRelationResponse(" +
            "isFollow=$isFollowed)"
    }
}
