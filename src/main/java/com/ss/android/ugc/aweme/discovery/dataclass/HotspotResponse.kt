package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * hasMore defaults to 0, so a response lacking has_more stops paging; awemeList is empty, not
 * null, when aweme_list is absent.
 */
@Keep
class HotspotResponse {

    @SerializedName("aweme_list")
    var awemeList: MutableList<Aweme>? = mutableListOf()

    @SerializedName("status_code")
    var statusCode: Int = 0
        private set

    @SerializedName("has_more")
    var hasMore: Int = 0

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null
        private set

}
