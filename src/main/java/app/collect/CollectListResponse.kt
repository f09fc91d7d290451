/*
 * Gson fills these fields from the keys named in SerializedName; missing keys keep the defaults: a
 * null list and zero cursor, hasMore and statusCode.
 */
package app.collect

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/** The response of the favorites list request ("aweme/v1/aweme/listcollection/"). */
class CollectListResponse {
    @SerializedName("aweme_list")
    var awemeList: List<Aweme>? = null

    @SerializedName("cursor")
    var cursor: Long = 0

    @SerializedName("has_more")
    var hasMore: Int = 0

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null

    @SerializedName("status_code")
    var statusCode: Int = 0
}
