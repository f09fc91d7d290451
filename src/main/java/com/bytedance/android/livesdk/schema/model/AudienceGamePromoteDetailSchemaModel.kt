/*
 * Carries a game id and entry source, which Gson maps from the annotated keys, for the host string
 * that getSchemaHost returns.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class AudienceGamePromoteDetailSchemaModel(
    @SerializedName("game_id")
    val gameId: String?,
    @SerializedName("enter_from")
    val enterFrom: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_gamecp_audience_detail"
}
