/*
 * Decodes one text piece, with font size, interval and text, from protobuf tags 1, 2 and 3,
 * skipping other tags; PreviewExtendArea builds one for each tag-8 entry.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class Part : ProtoMessage {
    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        reader.beginMessage().apply {
            while (true) {
                when (reader.nextTag()) {
                    // Property initializers run before this constructor body, even though they are
                    // declared below it. So fontSize and interval start at 0 and text at null, and
                    // the decoded values are not overwritten afterwards.
                    1 -> fontSize = ProtoHelper.readInt32(reader)
                    2 -> interval = ProtoHelper.readInt32(reader)
                    3 -> text = ProtoHelper.readString(reader)
                    -1 -> break
                    else -> ProtoHelper.skipField(reader)
                }
            }
            reader.endMessage(this)
        }
        if (fontSize == null) {
            fontSize = 0
        }
        if (interval == null) {
            interval = 0
        }
    }

    @SerializedName("text")
    var text: String? = null
    @SerializedName("fontSize")
    var fontSize: Int? = 0
    @SerializedName("interval")
    var interval: Int? = 0
}
