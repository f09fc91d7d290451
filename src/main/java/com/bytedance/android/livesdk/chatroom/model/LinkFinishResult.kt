/*
 * Carries the apply and linked counts for a finished link session, parsed from protobuf or mapped
 * by Gson through the serialized names.
 */
package com.bytedance.android.livesdk.chatroom.model

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class LinkFinishResult : ProtoMessage {
    // 连麦申请人数
    @SerializedName("total_apply")
    @JvmField
    var totalApplyNum: Int = 0

    // 连麦人数
    @SerializedName("total_linked")
    @JvmField
    var totalLinkedNum: Int = 0

    /**
     * Loops over tags until -1, reading tags 1 and 2 as int64 and skipping all others. toInt keeps
     * only the low 32 bits, so 2^32 + 5 becomes 5. A missing tag leaves its count at 0.
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val nextFieldNumber = reader.nextTag()

            if (nextFieldNumber == -1) {
                break
            }

            when (nextFieldNumber) {
                1 -> totalApplyNum = ProtoHelper.readInt64(reader).toInt()

                2 -> totalLinkedNum = ProtoHelper.readInt64(reader).toInt()

                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }

    constructor()
}
