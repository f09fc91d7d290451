/*
 * Decodes a paid count and a limited time from a protobuf message, or is filled by Gson through
 * the SerializedName keys.
 */
package app.pk.model.dto

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

class LimitedTimeInfo : ProtoMessage {
    @SerializedName("paid_count")
    @JvmField var paidCount: Long = 0

    @SerializedName("limited_time")
    @JvmField var limitedTime: Long = 0

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        val token = reader.beginMessage()
        // The loop ends when nextTag returns -1; tags 1 and 2 fill the two fields, other tags are
        // skipped, and missing fields keep their default of 0.
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> this.paidCount = ProtoHelper.readInt64(reader)
                2 -> this.limitedTime = ProtoHelper.readInt64(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
