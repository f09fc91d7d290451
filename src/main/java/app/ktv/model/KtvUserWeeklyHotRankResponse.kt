/*
 * Holds the current user's weekly popularity rank and hot value, both zero by default.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

public data class KtvUserWeeklyHotRankResponse(
    /**
     * 当前用户本周人气排名
     */
    @SerializedName("rank")
    val rank: Int = 0,

    /**
     * 热度值
     */
    @SerializedName("hot")
    val hot: Long = 0,
)
