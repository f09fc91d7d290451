/*
 * Gson-mapped link statistics in which every field is nullable, so a key missing from the JSON
 * stays null instead of reading as zero.
 */
package app.interact.model

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

/**
 * 数据统计
 */
class LinkStats : ProtoMessage {
    /**
     * 总连麦数
     */
    @SerializedName("num_of_link")
    var numOfLink: Long? = null

    /**
     * 平均评分
     */
    @SerializedName("avg_grade")
    var avgGrade: Float? = null

    /**
     * 已付费数量
     */
    @SerializedName("paid_count")
    var paidCount: Long? = null

    /**
     * 限时
     */
    @SerializedName("limited_time")
    var limitedTime: Long? = null

    /**
     * 付费标签列表
     */
    @SerializedName("paid_tags")
    var paidTags: List<PaidTag>? = null

    @SerializedName("paid_desc")
    var paidDesc: String? = null
}
