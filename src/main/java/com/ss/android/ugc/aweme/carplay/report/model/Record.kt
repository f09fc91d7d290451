/*
 * One user report option: a classify category, descriptive text and a reason_type code that stays
 * -1 when the JSON omits it.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, because Gson fills them by reflection.
 */
@Keep
class Record {
    /**
     * 分类选项
     */
    @SerializedName("classify")
    val classify: String? = null

    /**
     * 举报描述信息
     */
    @SerializedName("text")
    val text: String? = null

    /**
     * 举报的选项
     */
    @SerializedName("reason_type")
    val reasonType = -1
}
