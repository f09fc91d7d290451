/*
 * Serializable, Gson-mapped settings for barrage keyword filtering. It holds an on/off switch, a
 * keyword limit, a red-dot flag and the keyword list as one JSON string; all default to off, zero
 * or empty.
 */
package com.bytedance.android.livesdk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 过滤关键词设置
 */
@Keep
class VSVideoPlayBarrageFilterKeywordSetting : Serializable {
    @SerializedName("is_filter_keyword_open")
    var mIsFilterKeywordOpen: Boolean = false

    @SerializedName("filter_keyword_limit")
    var mFilterKeywordLimit: Int = 0

    @SerializedName("has_show_red_hot")
    var mHasClickedRedHot: Boolean = false

    @SerializedName("filter_keyword_content")
    var mFilterKeywordListJson: String = ""

    companion object {
        const val serialVersionUID = 1L
    }
}
