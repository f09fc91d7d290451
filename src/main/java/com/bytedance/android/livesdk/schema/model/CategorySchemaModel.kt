/*
 * Holds a type string and a category string mapped by Gson; either one stays null when its key is
 * absent.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class CategorySchemaModel(
    @SerializedName("type")
    val type: String?,
    @SerializedName("category")
    val category: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_category"
}
