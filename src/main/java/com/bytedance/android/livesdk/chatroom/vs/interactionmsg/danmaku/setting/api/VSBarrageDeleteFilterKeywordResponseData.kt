/*
 * Carries the reply to deleting a filter keyword as a single word id, starting at 0, which Gson
 * maps from word_id or the reader constructor decodes from protobuf.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class VSBarrageDeleteFilterKeywordResponseData : ProtoMessage {

    @SerializedName("word_id")
    var mWordId : Long = 0

    constructor() {

    }

    // Decodes the message from a protobuf stream.
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // The value from beginMessage is handed back to endMessage once the loop sees tag -1,
        // which closes this message on the shared reader.
        val cmd = reader.beginMessage()
        while (true) {
            val i = reader.nextTag()
            when (i) {
                -1 -> break
                else -> {
                    when (i) {
                        1 -> {
                            mWordId = ProtoHelper.readInt64(reader)
                        }
                        else -> ProtoHelper.skipField(reader)
                    }
                }
            }
        }
        reader.endMessage(cmd)
    }

}
