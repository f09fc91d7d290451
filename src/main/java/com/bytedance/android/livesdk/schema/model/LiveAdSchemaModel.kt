/*
 * Carries a single url string read from the url key, paired with a fixed host.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class LiveAdSchemaModel(
    @SerializedName("url")
    val url: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_ad_popup"
}
