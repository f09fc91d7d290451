/*
 * Holds one user-search reply read from JSON by Gson, with each property bound to the snake_case
 * key named in its @SerializedName. equals, hashCode and toString are written by hand over the
 * same seven properties, so replies with equal fields compare equal and hash alike.
 */
package app.live.room.config

import com.bytedance.android.live.base.model.user.User
import com.google.gson.annotations.SerializedName

class LiveSearchUserResponse(
    @SerializedName("status_code")
    val statueCode: Int,
    @SerializedName("status_msg")
    val statueMsg: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("user_list")
    val userList: List<User>?,
    @SerializedName("cursor")
    val cursor: Long,
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("input_keyword")
    val inputKeyword: String?
) {
    /**
     * The no-argument constructor uses these defaults: code 0, empty message, type 1, no user
     * list, cursor 0, no more pages, and an empty keyword rather than null.
     */
    constructor() : this(0, "", 1, null, 0, false, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveSearchUserResponse) return false
        if (statueCode != other.statueCode) return false
        if (statueMsg != other.statueMsg) return false
        if (type != other.type) return false
        // List equality compares elements in order, so the same users in a different order make
        // two replies unequal.
        if (userList != other.userList) return false
        if (cursor != other.cursor) return false
        if (hasMore != other.hasMore) return false
        if (inputKeyword != other.inputKeyword) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statueCode
        result = 31 * result + statueMsg.hashCode()
        result = 31 * result + type
        result = 31 * result + (userList?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together, so a cursor above Int range still
        // changes the hash.
        result = 31 * result + cursor.hashCode()
        result = 31 * result + (if (hasMore) 1 else 0)
        result = 31 * result + (inputKeyword?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveSearchUserResponse(statueCode=$statueCode, statueMsg=$statueMsg, type=$type, userList=$userList, cursor=$cursor, hasMore=$hasMore, inputKeyword=$inputKeyword)"
    }
}
