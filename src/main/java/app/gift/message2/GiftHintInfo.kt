/*
 * Decodes one gift hint, made of a hint image and a remaining gift count, from protobuf;
 * GiftDataListResponse builds one of these per field-2 entry.
 */
package app.gift.message2

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException

class GiftHintInfo : ProtoMessage {

    /**
     * 提示图
     */
    @SerializedName("hint_img")
    var hintImg: ImageModel? = null

    /**
     * 剩余礼物数量
     */
    @SerializedName("left_gift_count")
    var leftGiftCount: Int = 0

    /**
     * Leaves leftGiftCount at 0 and hintImg null.
     */
    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                // Tag numbers do not follow the declaration order. Field 1 is the count, narrowed
                // from 64 bits, so 4294967298 reads as 2.
                1 -> leftGiftCount = ProtoHelper.readInt64(reader).toInt()
                2 -> hintImg = _ImageModel_ProtoDecoder.decodeStatic(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
