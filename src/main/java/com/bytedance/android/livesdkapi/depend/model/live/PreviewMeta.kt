/*
 * Holds a preview entry's numeric type, host info and text content. Gson fills it from the
 * snake_case JSON keys, and the reader constructor fills it from protobuf fields 1 to 3. The
 * constructor walks tags until the reader reports -1, overwrites the matching field for each tag,
 * and skips any other tag.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader

@Keep
class PreviewMeta : ProtoMessage {
    @SerializedName(value = "type")
    @JvmField
    var type: Int = 0

    @SerializedName(value = "host")
    @JvmField
    var host: MetaHostInfo? = null

    @SerializedName(value = "content")
    @JvmField
    var content: String? = null

    fun getContent(): String? = content

    fun getHost(): MetaHostInfo? = host

    fun getType(): Int = type

    fun setContent(content: String?) {
        this.content = content
    }

    fun setHost(host: MetaHostInfo?) {
        this.host = host
    }

    fun setType(type: Int) {
        this.type = type
    }

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        // The token returned here is passed back to endMessage once every tag has been read, so
        // the two calls bracket this message.
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                1 -> {
                    type = ProtoHelper.readInt32(reader)
                }
                2 -> {
                    // The nested host message is decoded by MetaHostInfo's own reader constructor
                    // from the same reader. A repeated tag 2 replaces the earlier host.
                    host = MetaHostInfo(reader)
                }
                3 -> {
                    content = ProtoHelper.readString(reader)
                }
                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
    }

}
