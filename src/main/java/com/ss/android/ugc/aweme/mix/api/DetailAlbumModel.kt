/*
 * Gson model for one page of album items, returned by TeenMixApi.fetchAlbumFeed. It carries the
 * item list, a has_more value that may be null, the log_pb bean and the min and max cursors; the
 * status fields come from BaseResponse.
 */
package com.ss.android.ugc.aweme.mix.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
data class DetailAlbumModel (
    @SerializedName("aweme_list") var items: MutableList<Aweme>,
    @SerializedName("has_more") var hasMore: Int? = 0,
    @SerializedName("log_pb") var logPb: LogPbBean? = null,
    @SerializedName("min_cursor") var minCursor: Int = 0,
    @SerializedName("max_cursor") var maxCursor: Int = 0
) :  BaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
