/*
 * Carries an entry value and a default_schema string, both raw nullable text, for the host string
 * that getSchemaHost returns.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class RedirectSchemaModel(
    @SerializedName("entry")
    val entry: String?,
    @SerializedName("default_schema")
    val defaultSchema: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_redirect"
}
