/*
 * Builds a kept model of four fields (type, text, text size, image) from a protobuf reader; the
 * same fields also carry Gson names for JSON. The reader constructor opens the message and reads
 * tags until nextTag returns -1. It sends tags 1 to 4 to their fields and skips every other tag,
 * so unrecognized fields are stepped over rather than misread.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName

@Keep
class AvatarLiveInfo : ProtoMessage {
    @JvmField
    @SerializedName("type")
    var type: String? = null

    @JvmField
    @SerializedName("text")
    var text: String? = null

    @JvmField
    @SerializedName("text_size")
    var textSize: Int = 0

    @JvmField
    @SerializedName("image")
    var image: ImageModel? = null

    constructor()

    constructor(reader: ProtoReader2) : this() {
        // A tag seen twice overwrites the earlier value, and a tag that never appears leaves its
        // default of null or 0.
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            // -1 marks the end of this message's fields, which ends the loop.
            if (nextTag == -1) break
            when (nextTag) {
                1 -> {
                    type = ProtoHelper.readString(reader)
                }

                2 -> {
                    text = ProtoHelper.readString(reader)
                }

                3 -> {
                    textSize = ProtoHelper.readInt32(reader)
                }

                4 -> {
                    image = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }

                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        // Must pair with the earlier reader.beginMessage() call, or the reader's position for the enclosing
        // message is left wrong.
        reader.endMessage(token)
    }
}
