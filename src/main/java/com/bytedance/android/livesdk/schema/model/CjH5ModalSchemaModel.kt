/*
 * Holds a page url, tag and display options read by Gson; web_enable_animation is the only Boolean
 * field here, so a JSON boolean maps to it directly and a missing key leaves it null.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class CjH5ModalSchemaModel(
    @SerializedName("url")
    val url: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("web_bg_color")
    val webBgColor: String?,
    @SerializedName("web_screen_type")
    val webScreenType: String?,
    @SerializedName("web_enable_animation")
    val webEnableAnimation: Boolean?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_cj_modal_webview"
}
