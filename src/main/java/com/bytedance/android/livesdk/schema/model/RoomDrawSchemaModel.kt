/*
 * Holds eleven nullable strings filled by Gson, covering entry source, gift and pop type, a schema
 * string, channel and city codes, and request and extra-parameter values. is_first_req stays as
 * text rather than a Boolean, and the parameter payloads stay as unparsed strings.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class RoomDrawSchemaModel(
    @SerializedName("enter_from_merge")
    val enterFromMerge: String?,
    @SerializedName("enter_method")
    val enterMethod: String?,
    @SerializedName("gift_id")
    val giftId: String?,
    @SerializedName("pop_type")
    val popType: String?,
    @SerializedName("schema")
    val schema: String?,
    @SerializedName("channel_id")
    val channelId: String?,
    @SerializedName("business_extra")
    val businessExtra: String?,
    @SerializedName("ecom_live_params")
    val ecomLiveParams: String?,
    @SerializedName("hometown_city_code")
    val hometownCityCode: String?,
    @SerializedName("is_first_req")
    val isFirstReq: String?,
    @SerializedName("req_param")
    val reqParam: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_room_draw"
}
