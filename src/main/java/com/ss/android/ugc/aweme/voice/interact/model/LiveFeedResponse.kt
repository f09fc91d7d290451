/*
 * Holds a Gson-parsed feed response, where the JSON "data" array becomes roomList and stays null
 * when it is missing.
 */
package com.ss.android.ugc.aweme.voice.interact.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

@Keep
class LiveFeedResponse : BaseResponse() {

    @SerializedName("data")
    var roomList: List<RoomItem>? = null
}
