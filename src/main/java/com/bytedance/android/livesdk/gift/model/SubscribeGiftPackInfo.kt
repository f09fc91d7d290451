/*
 * Describes a subscription gift pack tied to a gift, and GiftExtraInfo reads it as its nested tag
 * 2. It can be filled by Gson through its SerializedName keys or from a protobuf-style reader.
 */
package com.bytedance.android.livesdk.gift.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
class SubscribeGiftPackInfo : ProtoMessage {
    @SerializedName("related_gift_id")
    @JvmField
    var relatedGiftId: Long = 0
    @SerializedName("offline_time_second")
    @JvmField
    var offlineTimeSecond: Long = 0
    @SerializedName("left_scores")
    @JvmField
    var leftScores: Int = 0
    @SerializedName("entrance_scheme_url")
    @JvmField
    var entranceSchemeUrl: String? = ""
    @SerializedName("entrance_scheme_url_query_params")
    @JvmField
    var entranceSchemeUrlQueryParams: String? = ""

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // The loop reads tags until nextTag returns -1. Tag 3 has no case, so like any unknown tag
        // it is skipped.
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) break
            when (nextTag) {
                // If a tag appears twice, the later value overwrites the earlier one.
                1 -> relatedGiftId = ProtoHelper.readInt64(reader)

                2 -> offlineTimeSecond = ProtoHelper.readInt64(reader)

                4 -> leftScores = ProtoHelper.readInt32(reader)

                5 -> entranceSchemeUrl = ProtoHelper.readString(reader)

                6 -> entranceSchemeUrlQueryParams = ProtoHelper.readString(reader)


                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        // After endMessage, null strings are set to empty strings, which matches the field
        // defaults.
        if (entranceSchemeUrl == null) entranceSchemeUrl = ""
        if (entranceSchemeUrlQueryParams == null) entranceSchemeUrlQueryParams = ""
    }
}
