/*
 * Decodes a live-room label from protobuf into a data class. It holds 64-bit label-type and
 * display-type codes, a nested spliced label, a whole-label image and an extra string. Every
 * constructor parameter has a default, so the no-argument constructor exists. The reader
 * constructor starts from it, fills tags 1 to 5 and skips the rest. As a data class, equals,
 * hashCode and copy cover all five fields.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName

@Keep
data class LabelInfo(

        @SerializedName("label_type")
        var labelType: Long = TYPE_UNKNOWN,

        @SerializedName("display_type")
        var displayType: Long = DISPLAY_TYPE_UNKNOWN,

        @SerializedName("splice_label")
        var spliceLabel: SpliceLabel? = null,

        @SerializedName("whole_label")
        var wholeLabel: ImageModel? = null,

        @SerializedName("extra")
        var extra: String? = null,

): ProtoMessage {

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) break
            when (nextTag) {
                1 -> {
                    // Both type codes use 64-bit reads, so they are stored as Long and compared
                    // with the Long constants below.
                    labelType = ProtoHelper.readInt64(reader)
                }

                2 -> {
                    displayType = ProtoHelper.readInt64(reader)
                }

                3 -> {
                    // The nested label is decoded by SpliceLabel's own reader constructor, using
                    // this same reader.
                    spliceLabel = SpliceLabel(reader)
                }

                4 -> {
                    wholeLabel = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }

                5 -> {
                    extra = ProtoHelper.readString(reader)
                }

                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
        if (labelType == 0L) {
            labelType = TYPE_UNKNOWN
        }
        if (displayType == 0L) {
            displayType = DISPLAY_TYPE_UNKNOWN
        }
        if (spliceLabel == null) {
            spliceLabel = null
        }
        if (wholeLabel == null) {
            wholeLabel = null
        }
        if (extra == null) {
            extra = null
        }
    }

    companion object {
        /**
         * These are plain vals, not const, so Java reaches them through getters on Companion. The
         * label-type codes are not contiguous: 9, 12, 13 and 14, then 20 and up, and 10004. A
         * decoded code that matches none of them is kept as read.
         */
        val TYPE_UNKNOWN: Long = 0
        val TYPE_REDPACKAGE: Long = 20
        val TYPE_FRIEND: Long = 21
        val TYPE_FOLLOWING: Long = 22
        val TYPE_AREA_RANK: Long = 24
        val TYPE_WATCHING: Long = 33
        val TYPE_WATCHED: Long = 34
        val TYPE_SAMECITY: Long = 36
        val TYPE_ECOM: Long = 9
        val TYPE_PK: Long = 13
        val TYPE_AUDIOLINKMIC: Long = 12
        val TYPE_HOME_TOWN: Long = 38
        val TYPE_ECOM_RANK: Long = 39
        val TYPE_QC_RED_PACKET: Long = 10004
        val TYPE_PAID_LIVE_ASSIST: Long = 46
        val TYPE_AUDIOLIVE: Long = 14


        /**
         * Codes 1 and 2 match the spliceLabel and wholeLabel fields by name. 0 is also what
         * displayType keeps when tag 2 is absent.
         */
        val DISPLAY_TYPE_UNKNOWN: Long = 0
        val DISPLAY_TYPE_SPLICE: Long = 1
        val DISPLAY_TYPE_WHOLE: Long = 2

    }
}
