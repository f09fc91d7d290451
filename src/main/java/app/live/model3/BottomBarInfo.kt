/*
 * Holds bottom bar data that is filled in one of two ways: Gson uses the serialized names, or the
 * protobuf constructor walks tagged fields until the reader reports no more. The nested vs_info
 * field is decoded as an EpisodeList, which in turn decodes EpisodeItem entries, so one message
 * reads the whole episode tree.
 */
package app.live.model3

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

import java.io.IOException

class BottomBarInfo : ProtoMessage {
    @SerializedName("vs_info")
    var vsInfo: EpisodeList? = null

    @SerializedName("bar_text_postfix")
    var barTextPostfix: String? = null

    @SerializedName("bar_text_prefix")
    var barTextPrefix: String? = null

    @SerializedName("icon")
    var icon: ImageModel? = null

    @SerializedName("bottom_bar_category")
    var bottomBarCategory: Int? = null

    @SerializedName("relevant_type")
    var relevantType: Int? = null

    constructor()

    /**
     * Fields whose tag never appears stay null. Tags 6, 7 and any other unlisted tag are skipped
     * rather than failing the decode.
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        var token = reader.beginMessage()
        while (true) {
            var nexttag = reader.nextTag()
            if (nexttag != -1) {
                when (nexttag) {
                    1 -> relevantType = ProtoHelper.readInt32(reader)
                    2 -> bottomBarCategory = ProtoHelper.readInt32(reader)
                    3 -> icon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                    4 -> barTextPrefix = ProtoHelper.readString(reader)
                    5 -> barTextPostfix = ProtoHelper.readString(reader)
                    8 -> vsInfo = EpisodeList(reader)
                    else -> ProtoHelper.skipField(reader)
                }
            } else {
                // Pairs with the token from beginMessage before the constructor returns.
                reader.endMessage(token)
                return
            }
        }
    }
}
