/*
 * Gson-mapped response that extends BaseResponse, holding learning cards under data and the log_pb
 * bean; awemeList and hasMore have no JSON names and stay mutable.
 */
package discovery.learning.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class DiscoveryLearningResponse(
    @SerializedName("data")
    val feedLearningDataList: List<FeedLearningData> = ArrayList(),

    @SerializedName("log_pb")
    val logPb: LogPbBean? = null,

    var awemeList: MutableList<Aweme> = ArrayList(),

    var hasMore: Int = 1  //是否有更多数据
) : BaseResponse()
