/*
 * Holds the rank-participation settings: a title, a description and per-rank statuses. Gson fills
 * it through the serialized names, or the protobuf constructor fills it and hands each rank entry
 * to ParticipateStatusModel's own reader constructor.
 */
package com.bytedance.android.livesdk.rank.setting.participate.model

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class ParticipateSettingModel : ProtoMessage {
    @JvmField
    @SerializedName("title")
    var title: String = ""

    @JvmField
    @SerializedName("desc")
    var description: String = ""

    @JvmField
    @SerializedName("ranks")
    var statusList: MutableList<ParticipateStatusModel>? = null

    constructor()

    /**
     * 从 protobuf 数据解析
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        val ranks = ArrayList<ParticipateStatusModel>()
        // The list is assigned before reading, so a message without rank entries still gives an
        // empty list rather than null.
        statusList = ranks
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                // Tag 1 repeats, and each occurrence appends one nested entry in wire order.
                1 -> ranks.add(ParticipateStatusModel(reader))
                2 -> title = ProtoHelper.readString(reader) ?: ""
                3 -> description = ProtoHelper.readString(reader) ?: ""
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
