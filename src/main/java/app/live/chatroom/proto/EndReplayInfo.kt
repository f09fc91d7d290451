/*
 * Describes the replay offered after a live ends: an integer status, an item id and a hint text.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

class EndReplayInfo {
    @SerializedName("replay_status")
    var replayStatus: Int = 0
    @SerializedName("item_id")
    var itemId: String? = null
    @SerializedName("replay_hint")
    var replayHint: String? = null
}
