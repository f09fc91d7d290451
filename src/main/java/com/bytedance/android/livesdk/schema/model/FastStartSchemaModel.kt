/*
 * Carries a single source_params string, kept as raw text, for the host that getSchemaHost
 * returns.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class FastStartSchemaModel(
    @SerializedName("source_params")
    val sourceParams: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_fast_live"
}
