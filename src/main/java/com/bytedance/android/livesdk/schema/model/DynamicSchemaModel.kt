/*
 * Carries entry tracking values plus a user id, sec_uid and request page; all are nullable strings
 * that Gson fills from the annotated keys and leaves null when a key is missing.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class DynamicSchemaModel(
    @SerializedName("enter_from_merge")
    val enterFromMerge: String?,
    @SerializedName("enter_method")
    val enterMethod: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("request_page")
    val requestPage: String?,
    @SerializedName("sec_uid")
    val secUid: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_dynamic"
}
