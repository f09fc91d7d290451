/*
 * Holds a connect-page entry made of a numeric type and a schema string. It can be filled from a
 * protobuf stream or mapped by Gson through the serialized names.
 */
package com.bytedance.android.livesdk.chatroom.model

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class ConnectPage : ProtoMessage {

    @SerializedName("type")
    @JvmField
    var type: Int = 0

    @SerializedName("schema")
    @JvmField
    var schema: String? = null

    /**
     * Reads tags until nextTag returns -1. Tag 1 fills type, tag 3 fills schema, and any other tag
     * is skipped so unknown fields do not break parsing. Fields that never arrive keep their
     * defaults of 0 and null, and endMessage closes the scope that beginMessage opened.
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
                1 -> type = ProtoHelper.readInt32(reader)

                3 -> schema = ProtoHelper.readString(reader)

                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }

    constructor() {}

    /**
     * Known values of type; 0 is also what type holds when tag 1 is absent.
     */
    companion object {
        const val TYPE_UNKNOWN: Int = 0

        const val TYPE_WEEKEND_TASK: Int = 1

        const val TYPE_TREASURE_BOX: Int = 2
    }

}
