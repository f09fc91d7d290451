/*
 * Holds a gift tip made of display text, a background colour string and a prefix image, filled
 * either by Gson through the serialized names or by decoding a protobuf message from a
 * ProtoReader2. Decoding hands nested fields to the Text and ImageModel decoders and leaves absent
 * fields null. equals, hashCode and toString first ask PatchProxy and return its result when it
 * reports support, otherwise working over all three fields.
 */
package app.gift.message2

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder
import app.live.room.chat.RichText
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class GiftTip() : ProtoMessage {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("display_text")
    var displayText: RichText? = null

    @SerializedName("background_color")
    var backgroundColor: String? = null

    @SerializedName("prefix_image")
    var prefixImage: ImageModel? = null

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : this() {
        // The value from beginMessage is handed back to endMessage after the loop, so the reader
        // closes this nested message before the caller reads on.
        val TAG = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // nextTag returns -1 once the message has no more fields; a repeated field number
            // overwrites the earlier value.
            if (tag == -1) {
                break
            }
            // Field numbers 1 to 3 map to the three properties, and any other number is passed
            // over by ProtoHelper.skipField so unknown fields do not stop decoding.
            when (tag) {
                1 -> displayText =
                    _Text_ProtoDecoder.decodeStatic(reader)

                2 -> backgroundColor = ProtoHelper.readString(reader)
                3 -> prefixImage = _ImageModel_ProtoDecoder.decodeStatic(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(TAG)
        if (this.displayText == null) {
            this.displayText = null
        }
        if (this.backgroundColor == null) {
            this.backgroundColor = null
        }
        if (this.prefixImage == null) {
            this.prefixImage = null
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 61945)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            this === other || other is GiftTip && this.displayText == other.displayText && this.backgroundColor == other.backgroundColor && this.prefixImage == other.prefixImage
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61943)
        // The fallback folds the fields with factor 31, a null field counting as 0; with only
        // backgroundColor set to a string hashing to h, the result is (0*31+h)*31+0 = 31h.
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            ((displayText?.hashCode() ?: 0) * 31 + (backgroundColor?.hashCode()
                ?: 0)) * 31 + (prefixImage?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61946)
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            val stringBuilder = StringBuilder("GiftTip(displayText=")
            stringBuilder.append(this.displayText)
            stringBuilder.append(", backgroundColor=")
            stringBuilder.append(this.backgroundColor)
            stringBuilder.append(", perfixImage=")
            stringBuilder.append(this.prefixImage)
            stringBuilder.append(")")
            return stringBuilder.toString()
        }
    }
}
