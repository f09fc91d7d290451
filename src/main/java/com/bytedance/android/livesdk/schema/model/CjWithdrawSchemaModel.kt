/*
 * Holds a url, title, tag and status bar options as nullable strings; hide_status_bar stays as
 * text, and the host returned here, cjpay, has no webcast_ prefix.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class CjWithdrawSchemaModel(
    @SerializedName("url")
    val url: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("hide_status_bar")
    val hideStatusBar: String?,
    @SerializedName("status_bar_color")
    val statusBarColor: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "cjpay"
}
