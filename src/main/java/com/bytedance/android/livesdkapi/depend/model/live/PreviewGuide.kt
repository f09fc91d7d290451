/*
 * Holds a guide shown with a preview (icon, tip, type, rolling tips and a coupon id), decoded from
 * protobuf tags 1 to 5. Unknown tags are skipped, and the loop ends when nextTag returns -1.
 * PreviewExposeData builds it from its tag 2.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class PreviewGuide : ProtoMessage {

    /**
     * Not decoded and has no serialized name; it starts false and is left to callers.
     */
    var hasGuideShown = false
    @SerializedName("type")
    var type: Long = 0
    @SerializedName("tip")
    var tip: String? = null
    @SerializedName("roll_tips")
    var rollTips: MutableList<String>? = null
    @SerializedName("icon")
    var icon: ImageModel? = null
    @SerializedName("coupon_mate_id")
    var couponMateId: Long = 0

    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // Created here so that tag 4 can append to it. Each repeated tag 4 adds one string in wire
        // order, while a default-built guide keeps rollTips null.
        rollTips = mutableListOf()
        reader.beginMessage().apply {
            while (true) {
                when (reader.nextTag()) {
                    1 -> icon = (_ImageModel_ProtoDecoder.decodeStatic(
                        reader
                    ))
                    2 -> tip = (ProtoHelper.readString(reader))
                    // type and couponMateId are read as 64-bit values straight into Long, with no
                    // narrowing.
                    3 -> type =
                        (ProtoHelper.readInt64(reader))
                    4 -> rollTips?.add(
                        ProtoHelper.readString(reader)
                    )
                    5 -> couponMateId =
                        (ProtoHelper.readInt64(reader))
                    -1 -> {
                        break
                    }
                    else -> ProtoHelper.skipField(
                        reader
                    )
                }
            }
            reader.endMessage(this)
            (rollTips?.isEmpty())
        }
    }
}
