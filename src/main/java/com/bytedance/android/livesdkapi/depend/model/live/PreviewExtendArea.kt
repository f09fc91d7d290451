/*
 * Models an extend area carried by PreviewExposeData: an icon, texts, a type code, marquee and
 * icon flags and a list of Part pieces, decoded from protobuf tags 1 to 9. The reader constructor
 * creates rightPart, then fills fields as tags arrive, appending one Part per tag 8 and skipping
 * unknown tags. equals and hashCode first call PatchProxy.proxy and return its result when it
 * reports isSupported; otherwise they compute their value from the fields.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.IOException

@Keep
class PreviewExtendArea : ProtoMessage {
    /**
     * Plain state outside the serialized form; it is not decoded and not used by equals or
     * hashCode.
     */
    var hasExtendAreaShown = false

    companion object {
        /**
         * A shared, mutable static that starts null and is passed to each PatchProxy.proxy call in
         * this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val LIVE_EXTEND_TYPE_UNKNOW = 0
        const val LIVE_EXTEND_TYPE_ECOMMERCE = 1
        const val LIVE_EXTEND_TYPE_UVORPV = 2
        const val LIVE_EXTEND_TYPE_ANNOUNCEMENT = 3
        const val LIVE_EXTEND_TYPE_GAME_PROMOTION = 4
    }

    @SerializedName("extend_icon")
    var extendIcon: ImageModel? = null

    @SerializedName("extend_pre_text")
    var extendPreText: String? = null

    @SerializedName("extend_text")
    var extendText: String? = null

    @SerializedName("extend_type")
    var extendType: Int = 0

    @SerializedName("extra")
    var extra: String? = null

    @SerializedName("use_marquee")
    var useMarquee = 0

    @SerializedName("icon_type")
    var icontype = 0

    @SerializedName("right_part")
    var rightPart: MutableList<Part>? = null

    @SerializedName("button_part")
    var buttonPart: String? = null

    /**
     * Two instances are equal when extendType, extendText and extendPreText all match. Icon,
     * extra, flags, rightPart, buttonPart and hasExtendAreaShown are not compared.
     */
    override fun equals(other: Any?): Boolean {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 89128)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        // The javaClass comparison rejects null and any object of another type before the cast
        // below.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as PreviewExtendArea

        if (extendType != that.extendType) {
            return false
        }
        // A null-aware text check: two null texts match, while one null and one non-null text do
        // not.
        if (if (extendText != null) extendText != that.extendText else that.extendText != null) {
            return false
        }
        return extendPreText == that.extendPreText
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89127)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Starts from extendType and folds in the hashes of extendText, extendPreText and
        // extendIcon with multiplier 31, counting null as 0. With extendType 2 and all three null,
        // the steps give 2, 62, 1922, then 59582.
        var result = extendType
        result = 31 * result + if (extendText != null) extendText.hashCode() else 0
        result = 31 * result + if (extendPreText != null) extendPreText.hashCode() else 0
        result = 31 * result + if (extendIcon != null) extendIcon.hashCode() else 0
        return result
    }

    constructor() : super()

    @Throws(IOException::class)
    constructor(
        reader: ProtoReader2
    ) {
        // Only the decoding path creates this list, so a default-built instance has rightPart
        // null.
        rightPart = (mutableListOf())
        reader.beginMessage().apply {
            while (true) {
                when (reader.nextTag()) {
                    1 -> extendIcon =
                        (_ImageModel_ProtoDecoder.decodeStatic(
                            reader
                        ))
                    2 -> extendPreText =
                        (ProtoHelper.readString(reader))
                    3 -> extendText =
                        (ProtoHelper.readString(reader))
                    4 -> extendType =
                        (ProtoHelper.readInt32(reader))
                    5 -> extra =
                        (ProtoHelper.readString(reader))
                    6 -> useMarquee =
                        (ProtoHelper.readInt32(reader))
                    7 -> icontype =
                        (ProtoHelper.readInt32(reader))
                    // Each tag-8 submessage becomes one Part, appended in wire order.
                    8 -> rightPart?.add(Part(reader))
                    9 -> buttonPart = ProtoHelper.readString(
                        reader
                    )
                    -1 -> {
                        break
                    }
                    else -> ProtoHelper.skipField(reader)
                }
            }
            reader.endMessage(this)
        }
        (rightPart?.isEmpty())
    }
}
