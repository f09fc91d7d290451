/*
 * Carries the reply to adding a filter keyword: the id of the new word, which Gson fills from
 * word_id or the reader constructor decodes from protobuf.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class VSBarrageAddFilterKeywordResponseData : ProtoMessage {

    @SerializedName("word_id")
    var mWordId : Long = 0

    constructor() {

    }

    // Decodes the message from a protobuf stream.
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        val cmd = reader.beginMessage()
        while (true) {
            // nextTag yields -1 at the end of the message. Tag 1 is the word id, and every other
            // tag is skipped, so unknown fields don't stop decoding.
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
