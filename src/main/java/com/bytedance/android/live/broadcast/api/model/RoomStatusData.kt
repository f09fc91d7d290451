/*
 * Gson-mapped live room stats: room id plus counts from the watch, new-fans, consume and comment
 * keys, each a Long that stays 0 when its key is absent.
 */
package com.bytedance.android.live.broadcast.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RoomStatusData {
    @SerializedName("live_watch_ucnt")
    var watchCount: Long = 0

    @SerializedName("room_id")
    var roomId: Long = 0

    @SerializedName("live_new_fans_ucnt")
    var newFansCount: Long = 0

    @SerializedName("live_consume_ucnt")
    var giftCount: Long = 0

    @SerializedName("live_comment_ucnt")
    var commentCount: Long = 0
}
