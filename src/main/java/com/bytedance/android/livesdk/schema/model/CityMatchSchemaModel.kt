/*
 * Maps enter_from_merge, enter_method and auto_join to nullable strings; auto_join stays as raw
 * text, so callers receive a string rather than a Boolean.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class CityMatchSchemaModel(
    @SerializedName("enter_from_merge")
    val enterFormMerge: String?,
    @SerializedName("enter_method")
    val enterMethod: String?,
    @SerializedName("auto_join")
    val autoJoin: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_nearby_match"
}
