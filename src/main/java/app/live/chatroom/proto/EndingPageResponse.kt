/*
 * Gson-mapped page of a user list, exposed as public JVM fields: the users, paging state, a total
 * count, display text, a waiting user and a server time.
 */
package app.live.chatroom.proto

import app.sytato.platform.model.SytaToInfo
import app.ui.api.ProtoMessage
import app.live.room.chat.RichText
import com.google.gson.annotations.SerializedName

class EndingPageResponse : ProtoMessage {
    @SerializedName("user")
    @JvmField
    var users: List<SytaToInfo>? = null

    /**
     * hasMore and nextCursor together describe paging; they stay false and null when the keys are
     * missing.
     */
    @SerializedName("has_more")
    @JvmField
    var hasMore = false

    @SerializedName("total_count")
    @JvmField
    var totalCount: Long = 0

    @SerializedName("next_cursor")
    @JvmField
    var nextCursor: String? = null

    @SerializedName("display_text")
    @JvmField
    var displayText: RichText? = null

    @SerializedName("waiting_user")
    @JvmField
    var waitingUser: SytaToInfo? = null

    @SerializedName("now")
    @JvmField
    var now: Long = 0

    /**
     * sortStrategy keeps 40 when the response has no sort_strategy key.
     */
    @SerializedName("sort_strategy")
    @JvmField
    var sortStrategy = 40
}
