/*
 * Decodes an explain card's paid tag, average grade and link count from a protobuf stream, with
 * Gson names for the JSON path; the reader constructor walks the fields in one loop and leaves
 * absent ones at their defaults.
 */
package app.interact.model

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class ExplainCardInfo() : ProtoMessage {
    @SerializedName("tag")
    var tag: PaidTag? = null

    @SerializedName("avg_grade")
    var avgGrade: Float = 0.0f

    @SerializedName("num_of_link")
    var numOfLink: Long = 0

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            // Wire field numbers differ from declaration order: 1 is the link count, 2 the grade,
            // and 3 a nested PaidTag read from the same reader.
            when (reader.nextTag()) {
                1 ->
                    numOfLink = ProtoHelper.readInt64(reader)
                2 ->
                    avgGrade = ProtoHelper.readFloat(reader)
                3 ->
                    tag = PaidTag(reader)
                -1 -> break
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
