/*
 * Carries the pkg_name and act_name values, both nullable strings mapped by Gson, for the host
 * string returned below.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class ThirdAppSchemaModel(
    @SerializedName("pkg_name")
    val pkgName: String?,
    @SerializedName("act_name")
    val actName: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_open_third_app"
}
