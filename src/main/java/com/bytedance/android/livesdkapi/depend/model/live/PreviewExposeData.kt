/*
 * Gathers what a live preview shows (a style code, a guide, meta and chat lists, an extend area
 * and scroll timings) and decodes it from one protobuf message. The reader constructor creates
 * fresh lists, then loops over tags until -1. Nested messages are handed to PreviewGuide,
 * PreviewMeta, PreviewChatMessage and PreviewExtendArea, which read from the same reader. Scalar
 * tags set fields directly, and unknown tags are skipped. The no-argument constructor leaves all
 * three lists null.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class PreviewExposeData : ProtoMessage {
    companion object {
        const val PREVIEW_STYLE_UNKNOWN = 0

        const val PREVIEW_PLAN_1 = 1

        const val PREVIEW_PLAN_2_STYLE_2 = 2

        const val PREVIEW_PLAN_STYLE_4 = 4

        const val PREVIEW_PLAN_STYLE_5 = 5

        const val PREVIEW_PLAN_STYLE_6 = 6

        const val PREVIEW_PLAN_STYLE_7 = 7

        const val PREVIEW_PLAN_STYLE_8 = 8

    }

    @SerializedName("metas")
    var metas: MutableList<PreviewMeta>? = null

    @SerializedName("chat_msgs")
    var chatMessages: MutableList<PreviewChatMessage>? = null

    @SerializedName("force_insertion")
    var forceInsertion: MutableList<PreviewMeta>? = null

    @SerializedName("show_name_abbreviation")
    var showNameAbberviation: Int = 0

    @SerializedName("show_uv_pv")
    var showUvPv: Int = 0

    @SerializedName("preview_extend_area")
    var previewExtend: PreviewExtendArea? = null

    @SerializedName("preview_intro")
    var previewIntro: String? = null

    @SerializedName("message_scroll_interval_ms")
    var messageScrollIntervalMs: Long = 0

    @SerializedName("message_scroll_after_ms")
    var messageScrollAfterMs: Long = 0

    @SerializedName("need_realtime")
    var needRealtime: Boolean = false

    @SerializedName("scroll_after_ms")
    var scrollAfterMs: Long = 0

    @SerializedName("preview_guide")
    var previewGuide: PreviewGuide? = null

    @SerializedName("style")
    var style: Int = 0

    /**
     * This field has no serialized name and is never set during decoding; it starts false and is
     * left to callers.
     */
    var isShowMoreTime: Boolean = false

    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // The lists exist only on the decoding path, so an instance built with the no-argument
        // constructor has null rather than empty lists.
        metas = mutableListOf()
        chatMessages = mutableListOf()
        forceInsertion = mutableListOf()
        reader.beginMessage().apply {
            while (true) {
                when (reader.nextTag()) {
                    1 -> style =
                        (ProtoHelper.readInt32(reader))
                    2 -> previewGuide = PreviewGuide(reader)
                    // Repeated tags 3, 4 and 5 append in wire order. Tags 3 and 5 both decode
                    // PreviewMeta, but into separate lists.
                    3 -> metas?.add(PreviewMeta(reader))
                    4 -> chatMessages?.add(PreviewChatMessage(reader))
                    5 -> forceInsertion?.add(PreviewMeta(reader))
                    // Millisecond values arrive as int32 and are widened, so 1500 becomes 1500L;
                    // values beyond the int32 range cannot arrive through this path.
                    6 -> scrollAfterMs =
                        (ProtoHelper.readInt32(reader).toLong())
                    7 -> needRealtime =
                        (ProtoHelper.readBool(reader))
                    8 -> messageScrollAfterMs =
                        (ProtoHelper.readInt32(reader).toLong())
                    9 -> messageScrollIntervalMs =
                        (ProtoHelper.readInt32(reader).toLong())
                    10 -> previewIntro =
                        (ProtoHelper.readString(reader))
                    11 -> previewExtend =
                        (PreviewExtendArea(reader))
                    12 -> showUvPv =
                        (ProtoHelper.readInt32(reader))
                    13 -> showNameAbberviation =
                        (ProtoHelper.readInt32(reader))
                    -1 -> {
                        break
                    }
                    else -> ProtoHelper.skipField(reader)
                }
            }
            reader.endMessage(this)
            (metas?.isEmpty())
            (chatMessages?.isEmpty())
            (forceInsertion?.isEmpty())
        }
    }
}
