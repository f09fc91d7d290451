/*
 * Decodes a protobuf message whose only used field is text at tag 1, skipping all other tags. Text
 * starts as an empty string, so it stays empty when tag 1 is absent.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

@Keep
class ContentTag : ProtoMessage {

    @SerializedName("text")
    var text: String = ""

    constructor()

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) break
            when (nextTag) {
                1 -> {
                    // If tag 1 repeats, the last value read is the one kept.
                    text = ProtoHelper.readString(reader)
                }

                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
        if (text == null) {
            text = ""
        }
    }
}
