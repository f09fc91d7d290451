/*
 * A paid tag's id, name and picture, decoded from protobuf or mapped by Gson; ExplainCardInfo
 * reads one as its field 3, and LinkStats holds a list of them.
 */
package app.interact.model

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName

class PaidTag() : ProtoMessage {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("pic")
    var pic: ImageModel? = null

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            when (reader.nextTag()) {
                1 ->
                    id = ProtoHelper.readInt64(reader)
                2 ->
                    name = ProtoHelper.readString(reader)
                // Field 3 is handed to the ImageModel decoder; fields left out of the stream stay
                // null, so callers must check them.
                3 ->
                    pic = _ImageModel_ProtoDecoder.decodeStatic(reader)
                -1 -> break
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
