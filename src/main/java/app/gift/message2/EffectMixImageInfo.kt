/*
 * Decodes one image-key and mixed-image pair from a protobuf stream, field by field;
 * EffectMixImageResponse builds one of these per entry.
 */
package app.gift.message2

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException

class EffectMixImageInfo : ProtoMessage{

    @SerializedName("image_key")
    var imageKey: String = ""
    
    @SerializedName("mix_image")
    @JvmField var mixImage: ImageModel? = null

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        // The token from beginMessage must be passed back to endMessage after the loop to close
        // this nested message.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag of -1 ends the loop; every other tag is either read or skipped.
            if (tag == -1) break
            when (tag) {
                // 缺失的字符串按空串处理
                1 -> imageKey = ProtoHelper.readString(reader) ?: ""
                // A repeated field 2 overwrites the earlier image.
                2 -> mixImage = _ImageModel_ProtoDecoder.decodeStatic(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
