/*
 * Gson model for a room list response: the card list plus extra logging data.
 */
package app.live.feed.model2

import com.google.gson.annotations.SerializedName

class RoomListResponse {
    @SerializedName("extra")
    var extra: ExtraInfo? = null
    @SerializedName("data")
    var data: List<RoomCard>? = null
}
