/*
 * Maps two optional Gson keys, a tag and a URL to open, onto a schema model with one constant
 * host; either may be null.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class WithdrawSchemaModel(
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("open_url")
    val openUrl: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String {
        return "webcast_withdraw"
    }
}
