/*
 * Describes one filtered keyword, with its id, text and insert time, as decoded from protobuf or
 * Gson. It is nested inside the query response, whose decoder builds one for each field-1 entry.
 * Writes to the keyword go through a setter that first asks PatchProxy with the class-wide
 * changeQuickRedirect, and when that reports isSupported the assignment is dropped.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.IOException

@Keep
class VSBarrageFilterKeyword : ProtoMessage {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("keyword")
    var mKeyword = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50855).isSupported) {
                return
            }
            field = value
        }

    /**
     * Defaults to 0 when field 3 is absent, and is read as a raw int64 with no conversion.
     */
    @SerializedName("insert_time")
    var mInsertTime : Long = 0

    @SerializedName("word_id")
    var mWordId : Long = 0

    constructor() {

    }

    // Decodes the message from a protobuf stream.
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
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
                        2 -> {
                            // A null string from the reader becomes an empty keyword, so mKeyword
                            // is never null. The assignment still runs through the custom setter.
                            mKeyword = ProtoHelper.readString(reader) ?: ""
                        }
                        3 -> {
                            mInsertTime = ProtoHelper.readInt64(reader)
                        }
                        else -> ProtoHelper.skipField(reader)
                    }
                }
            }
        }
        reader.endMessage(cmd)
    }

}
