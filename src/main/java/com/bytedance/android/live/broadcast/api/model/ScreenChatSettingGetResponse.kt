/*
 * Setting response holding one nullable FanClubConfig, filled by Gson from the setting key or by
 * the reader constructor, which decodes it from a protobuf stream.
 */
package com.bytedance.android.live.broadcast.api.model

import androidx.annotation.Keep
import app.ui.api.ProtoMessage
import app.broadcast.resolution.FanClubConfig
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class ScreenChatSettingGetResponse : ProtoMessage {
    @SerializedName("setting")
    var data: FanClubConfig? = null

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        // The token from beginMessage is handed back to endMessage once nextTag returns -1, which
        // is the only way out of the loop.
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag != -1) {
                when (nextTag) {
                    // Tag 1 is decoded as a nested FanClubConfig, and a repeated tag 1 overwrites
                    // the earlier one; every other tag is skipped, so unknown fields are
                    // tolerated.
                    1 -> data = FanClubConfig(reader)
                    else -> ProtoHelper.skipField(reader)
                }
            } else {
                reader.endMessage(token)
                return
            }
        }
    }
}
