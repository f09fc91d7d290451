/*
 * Holds a name, a tab type, a tag id, a sub-tag flag and an icon image. Gson fills these from
 * JSON, or the reader constructor fills them from protobuf tags 1 to 5. All fields except isSubTag
 * stay null when their tag is absent. isSubTag starts false through the init block, may be
 * overwritten by tag 4, and is reset to false if it ends up null.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

@Keep
class VerticalTypeInfo : ProtoMessage {
    @SerializedName(value = "is_sub_tag")
    @JvmField
    var isSubTag: Boolean? = null

    @SerializedName(value = "icon")
    @JvmField
    var icon: ImageModel? = null

    @SerializedName(value = "tag_id")
    @JvmField
    var tagId: Long? = null

    @SerializedName(value = "tab_type")
    @JvmField
    var tabType: Long? = null

    @SerializedName(value = "name")
    @JvmField
    var name: String? = null

    /**
     * Runs before either constructor's body, so both the no-argument instance and a decoded
     * instance start with isSubTag = false.
     */
    init {
        isSubTag = false
    }

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                1 -> {
                    name = ProtoHelper.readString(reader)
                }
                2 -> {
                    // tabType and tagId are both read as signed 64-bit values. A field sent twice
                    // keeps the last value read.
                    tabType = ProtoHelper.readInt64(reader)
                }
                3 -> {
                    tagId = ProtoHelper.readInt64(reader)
                }
                4 -> {
                    isSubTag = ProtoHelper.readBool(reader)
                }
                5 -> {
                    // The icon is a nested image message, decoded with the static ImageModel
                    // decoder from the same reader.
                    icon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }
                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
        // Ensures isSubTag is not null after decoding, so callers can treat it as a plain boolean.
        if (isSubTag == null) {
            isSubTag = false
        }
    }
}
