/*
 * Paid state for a link, read from JSON through the Gson names or from protobuf through the reader
 * constructor, which loops over tags until -1 and skips unknown ones.
 */
package app.interact.model

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class PaidStatus() : ProtoMessage {

    @SerializedName("status")
    var status: Long = 0

    @SerializedName("limited_time")
    var limitedTime: Long = 0

    @SerializedName("paid_count")
    var paidCount: Long = 0

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            when (reader.nextTag()) {
                1 ->
                    paidCount = ProtoHelper.readInt64(reader)
                2 ->
                    limitedTime = ProtoHelper.readInt64(reader)
                // Field 3 arrives as a 32-bit value and is widened to Long to match the
                // JSON-facing type.
                3 ->
                    status = ProtoHelper.readInt32(reader).toLong()
                -1 -> break
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
