/*
 * Holds one chat line for a preview: a nick name, its colour string and the content, decoded from
 * protobuf tags 1 to 3 with unknown tags skipped. PreviewExposeData creates one for each tag-4
 * entry and appends it to chatMessages. Any field whose tag is absent stays null.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class PreviewChatMessage : ProtoMessage {

    @SerializedName("nick_name")
    var nickName: String? = null
    @SerializedName("nick_name_color")
    var nickNameColor: String? = null
    @SerializedName("content")
    var content: String? = null

    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        reader.beginMessage().apply {
            while (true) {
                when (reader.nextTag()) {
                    1 -> nickName = (ProtoHelper.readString(reader))
                    2 -> nickNameColor = (ProtoHelper.readString(reader))
                    // Repeated tags overwrite, so the last content read wins.
                    3 -> content = (ProtoHelper.readString(reader))
                    -1 -> {
                        break
                    }
                    else -> ProtoHelper.skipField(reader)
                }
            }
            reader.endMessage(this)
        }
    }
}
