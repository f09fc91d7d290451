/*
 * Decodes a protobuf response that holds a business type, a list of gift hints and the remaining
 * gift count. Each hint is decoded by GiftHintInfo's reader constructor.
 */
package app.gift.message2

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.ArrayList

class GiftDataListResponse : ProtoMessage {
    @SerializedName("data_list")
    var dataList: MutableList<GiftHintInfo> = mutableListOf()

    @SerializedName("cur_left_gift_count")
    var curLeftGiftCount: Int = 0

    @SerializedName("biz_type")
    var bizType: Int = 0

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                // The 64-bit value is narrowed with toInt, which keeps the low 32 bits, so
                // 4294967301 becomes 5.
                1 -> bizType = ProtoHelper.readInt64(reader).toInt()
                // Each field-2 occurrence appends one hint in stream order.
                2 -> dataList.add(GiftHintInfo(reader))
                3 -> curLeftGiftCount = ProtoHelper.readInt64(reader).toInt()
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (dataList.isEmpty()) {
            dataList = ArrayList()
        }
    }
}
