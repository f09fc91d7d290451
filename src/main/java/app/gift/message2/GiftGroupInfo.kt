/*
 * Holds a gift group's count and label, decodable from protobuf or built directly with defaults of
 * 0 and an empty string.
 */
package app.gift.message2

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

data class GiftGroupInfo(
    @field:SerializedName("group_count")
    var groupCount: Int = 0,
    @field:SerializedName("group_text")
    var groupText: String = ""
) : ProtoMessage {

    /**
     * Starts from the primary constructor's defaults, so a field absent from the stream keeps 0 or
     * the empty string.
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader) : this() {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                // Read directly as a 32-bit value, with no 64-bit narrowing.
                1 -> groupCount = ProtoHelper.readInt32(reader)
                // 缺失的字符串按空串处理
                2 -> groupText = ProtoHelper.readString(reader) ?: ""
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (groupCount == 0) {
            groupCount = 0
        }
    }
}
