/*
 * Gson model of one page of collection data: the mix entries, a cursor, a has_more value kept as
 * an Int and log_pb logging data, on top of the common BaseResponse fields.
 */
package app.mix.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * 合集数据返回
 */
data class MediaMixList(
    
    @SerializedName("mix_infos")
    val mixInfos: List<MixInfo>? = null,

    @SerializedName("cursor")
    val cursor: Long = 0,

    @SerializedName("has_more")
    val hasMore: Int = 0,

    @SerializedName(value = "log_pb")
    val logPb: LogPbBean? = null,
) : BaseResponse() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
