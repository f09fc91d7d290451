/*
 * Holds a group's id, number, name and image URL, which can be filled by Gson through the
 * serialized names or decoded from a protobuf-style reader. Both constructors store an unknown id
 * or number as -1 rather than 0.
 */
package announcement.weekday

import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.io.Serializable
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

class GroupInfo : Serializable, ProtoMessage {
    @SerializedName("group_id")
    var groupId: Long = 0

    @SerializedName("group_number")
    var groupNumber: Long = 0

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("name")
    var name: String? = null

    constructor() {
        groupId = -1L
        groupNumber = -1L
    }

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        // The position returned here must be passed to endMessage once the tag loop ends. The loop
        // stops when nextTag returns -1.
        val prePos = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            // Field numbers 1 to 4 map to id, name, image URL and number. Any other tag is
            // skipped, so unknown fields do not stop the decode.
            when (nextTag) {
                -1 -> break
                1 -> groupId = ProtoHelper.readInt64(reader)
                2 -> name = ProtoHelper.readString(reader)
                3 -> imageUrl = ProtoHelper.readString(reader)
                4 -> groupNumber = ProtoHelper.readInt64(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(prePos)
        // A missing id is stored as -1
        if (groupId == 0L) {
            groupId = -1L
        }
        // An explicit 0 is treated the same as an absent value.
        if (groupNumber == 0L) {
            groupNumber = -1L
        }
    }
}
