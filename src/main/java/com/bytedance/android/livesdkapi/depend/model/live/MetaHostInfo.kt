/*
 * Decodes a small tip with its colour and icon from one protobuf message. Tag 1 fills icon through
 * the ImageModel decoder, tag 2 fills tip and tag 3 fills color, and any other tag is skipped
 * until nextTag returns -1. A field whose tag never appears stays null, and a repeated tag keeps
 * its last value.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class MetaHostInfo : ProtoMessage {

    @SerializedName("tip")
    var tip: String? = null
    @SerializedName("color")
    var color: String? = null
    @SerializedName("icon")
    var icon: ImageModel? = null

    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        reader.beginMessage().apply {
            while (true) {
                when (reader.nextTag()) {
                    1 -> icon = (_ImageModel_ProtoDecoder.decodeStatic(
                        reader
                    ))
                    2 -> tip = (ProtoHelper.readString(reader))
                    3 -> color = (ProtoHelper.readString(reader))
                    -1 -> {
                        break
                    }
                    else -> ProtoHelper.skipField(reader)
                }
            }
            // Ends the message with the same handle that beginMessage returned.
            reader.endMessage(this)
        }
    }
}
