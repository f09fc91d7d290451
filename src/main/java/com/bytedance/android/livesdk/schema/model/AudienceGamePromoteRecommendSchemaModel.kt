/*
 * Carries only an entry source mapped from the enter_from key; Gson ignores any other key in the
 * JSON.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class AudienceGamePromoteRecommendSchemaModel(
    @SerializedName("enter_from")
    val enterFrom: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_gamecp_audience_recommend"
}
