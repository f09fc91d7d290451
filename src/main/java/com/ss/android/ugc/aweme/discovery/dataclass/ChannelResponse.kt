/*
 * Gson-mapped response carrying a list of Aweme items, a status code, log_pb data and a has_more
 * flag. Private setters stop other code from changing the status code and log_pb.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
class ChannelResponse {

    @SerializedName("aweme_list")
    var awemeList: MutableList<Aweme>? = mutableListOf()

    @SerializedName("status_code")
    var statusCode: Int = 0
        private set

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null
        private set

    /**
     * Defaults to 1, so a response without has_more reads as having more.
     */
    @SerializedName("has_more")
    var hasMore: Int = 1

}
