/*
 * Decodes the start of an auction from a protobuf message into a start price and a link duration,
 * or is filled by Gson through the SerializedName keys. Tags 1 and 2 are read as 64-bit values,
 * any other tag is skipped, and fields absent from the message stay 0.
 */
package app.pk.model.dto

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

class AuctionStart: ProtoMessage {

    /** 开始价格 */
    @SerializedName("start_price")
    @JvmField var startPrice = 0L

    @SerializedName("link_duration")
    @JvmField var linkDuration = 0L

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> this.startPrice = ProtoHelper.readInt64(reader)
                2 -> this.linkDuration = ProtoHelper.readInt64(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
