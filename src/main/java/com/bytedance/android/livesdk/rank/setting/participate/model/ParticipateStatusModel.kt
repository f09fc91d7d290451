/*
 * Describes one rank list's participation state. Gson fills it from the serialized names, or a
 * protobuf constructor reads tags 1 to 7 and skips any others. The raw statusInt is stored as
 * received, and status maps it to RankStatus on every read, so a change to statusInt shows up in
 * status.
 */
package com.bytedance.android.livesdk.rank.setting.participate.model

import androidx.annotation.Keep
import app.live.rank.setting.RankStatus
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class ParticipateStatusModel : ProtoMessage {
    @SerializedName("ranklist_name")
    var rankId: String = ""

    @SerializedName("ranklist_show_name")
    var rankName: String = ""

    @SerializedName("ranklist_desc")
    var description: String = ""

    @SerializedName("rank_level1")
    var rankLevel1: String = ""

    @SerializedName("rank_level2")
    var rankLevel2: String = ""

    @SerializedName("rank_index")
    var rankOrder: Int = 0

    /**
     * Holds the raw status code; only 0 to 3 map to distinct RankStatus values, and any other
     * value reads back as Normal.
     */
    @SerializedName("status")
    var statusInt: Int = 0

    constructor()

    /**
     * 从 protobuf 数据解析
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                1 -> {
                    rankId = ProtoHelper.readString(reader) ?: ""
                }
                2 -> {
                    rankName = ProtoHelper.readString(reader) ?: ""
                }
                3 -> {
                    description = ProtoHelper.readString(reader) ?: ""
                }
                4 -> {
                    // The value is read as int64 and narrowed with toInt, which keeps only the low
                    // 32 bits, so an out-of-range value wraps instead of failing.
                    statusInt = ProtoHelper.readInt64(reader).toInt()
                }
                5 -> {
                    rankOrder = ProtoHelper.readInt64(reader).toInt()
                }
                6 -> {
                    rankLevel1 = ProtoHelper.readString(reader) ?: ""
                }
                7 -> {
                    rankLevel2 = ProtoHelper.readString(reader) ?: ""
                }
                else -> {
                    // Skipping the field keeps the reader positioned on the next tag.
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
    }

    val status: RankStatus
        get() {
            // For example, statusInt 2 gives Rejoin, while 7 or -1 falls through to Normal, the
            // same as 0.
            return when (statusInt) {
                0 -> RankStatus.Normal
                1 -> RankStatus.Exited
                2 -> RankStatus.Rejoin
                3 -> RankStatus.Banned
                else -> RankStatus.Normal
            }
        }
}
