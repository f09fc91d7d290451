/*
 * Gson-mapped page of Aweme items with next_cursor for the following request, a has_more flag, a
 * privately set status code and a status message.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

@Keep
class FifaResponse {

    @SerializedName("aweme_list")
    var awemeList: MutableList<Aweme>? = mutableListOf()

    @SerializedName("next_cursor")
    var nextCursor: Int = 0

    @SerializedName("status_code")
    var statusCode: Int = 0
        private set

    /**
     * Defaults to 0, unlike ChannelResponse.
     */
    @SerializedName("has_more")
    var hasMore: Int = 0

    @SerializedName("status_msg")
    val statusMsg: String = ""

}
