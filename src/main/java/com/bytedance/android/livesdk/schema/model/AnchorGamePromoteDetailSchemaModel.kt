/*
 * Holds the game id, entry source and report parameters that Gson fills from the annotated
 * snake_case keys, paired with the host string below.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class AnchorGamePromoteDetailSchemaModel(
    @SerializedName("game_id")
    val gameId: String?,
    @SerializedName("enter_from")
    val enterFrom: String?,
    @SerializedName("report_params")
    val reportParams: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_gamecp_anchor_detail"
}
